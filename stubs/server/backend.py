#!/usr/bin/env python3
"""Stand-in for the app's own backend, which can't be had: one small HTTP server on 127.0.0.1 (port 8080, or
$BACKEND_PORT) answering the endpoints that the launch path calls first, from what it is sent and what it holds.

- discovery (wayf/idm/v02/services): the service map, every entry pointing at this server unless PUT /_services
  {"<service>": "<base url>"} pointed it elsewhere;
- SMS and e-mail one-time passwords (api/v1/verify/...) and account creation (api/v1/account: the SMS proof and
  the user's names give tokens): the sign-in service is only a plain stand-in: a code is
  "sent" into this server's outbox (GET /_outbox?to=<msisdn or address> shows the last one) and only that code
  is accepted;
- token management (idm/v02/token/refresh: 400 for a refresh token it does not hold), user info (PUT/DELETE
  idm/v02/userinfo) and logout (idm/v02/logout); PUT /_tokens {"expires_in": n} makes the next token pair it issues
  live n seconds (a short-lived session's);
- consents (consents/v01/app/consents and decisions, with an ETag);
- the feedback-form SDK (feedback/v1/...): answered passive forms (POST passive?id=, a resent id is taken once; listed by GET passive?formId=),
  campaigns with their forms (PUT campaigns?id= stores one, GET campaigns?id= reads it back) and each campaign's
  feedback (POST campaigns/feedback?campaignId= creates it, PUT campaigns/feedback?id= updates it, GET
  campaigns/feedback?campaignId= lists it);
- what requests carried (GET /_requests?path=<path>: the method and headers of each request made to that path);
- the offers content service (offers/channels): a country's channels (GET channels?country=, with the ids of the
  channels the caller follows: POST/DELETE subscriptions?channelId= subscribes the caller to one or not, GET /_followed?msisdn=
  lists them as "subscribed"; PUT channels?country= sets that country's list) as the server holds them;
- the user feed (cms/feeds-service/publisher-feeds/v01/user-feeds?country=): the country's feed items as the server
  holds them (GET), set by whoever runs the server (PUT a JSON list of items);
- avatar storage (POST avatars/<name>, with the Username/Token credentials prosody's jingleturn stand-in hands out,
  the user's Domain and the image as the body; GET avatars?jid= shows the last one stored for a bare jid);
- content by id (cms/cms-publisher-hot-engine/cms/v01/posts/<id>): the content the CMS holds under that id (GET; 404 when
  none), set by whoever runs the server (PUT the content: {"content": m3 message, "duration": ISO interval});
- the same content as an m4 entity (cms/cms-publisher-hot-engine/cms/v01/m4/posts/<id>, GET);
- the order service (v01/orders: POST {offerId} keeps an ORDER_CREATED order for an offer whose content holds a
  "price" {amount, currency}; GET lists the caller's, GET <id> answers one; GET /_orders?msisdn= shows them) and the caller's saved payment
  options (GET v01/payment-methods; set by PUT /_payment-methods?msisdn= {"options": [...]}, shown by GET; POST v01/payment-method
  {paymentMethodNonce} adds the card the gateway tokenized under that nonce, DELETE v01/payment-method {token} removes
  one, PUT v01/payment-method {token} makes it the default);
- the billing service (v01/payments: POST {orderId, ...} pays one of the caller's orders, GET <id> answers the
  payment, DELETE <id> cancels it): each payment first waits for the issuer's 3-D Secure page (THREE_D_SECURE_INITIATED
  with its acsUrl: POST /_3ds/acs with PaReq, MD and TermUrl authenticates it and redirects to the TermUrl); PATCH <id>
  after that declines it (PAYMENT_FAILED, and so the order) unless the order was set paid by PUT
  /_payments/paid?orderId= (then PAYMENT_CAPTURED and the order PAYMENT_ACCEPTED); the merchant's side of an order
  (delivered, consumed) is set by PUT /_orders/status?orderId=&code=; the nonces it is sent must be ones the card gateway issued;
- the payment library's card gateway (Braintree's client API): GET v01/client-token hands the caller a client token
  whose configUrl is braintree/configuration here; POST braintree/client_api/v1/payment_methods/credit_cards
  tokenizes the card fields sent (a CVV alone, or a card) into a nonce;
- official accounts (cms/official-accounts/oam/v01/official-accounts/<id>): the account the CMS holds (GET, its follow
  button's state telling whether the caller follows it; PUT stores one), its feed (cms/cms-publisher-hot-engine/cms/v01/
  messages?context=officialAccount&contextId=<id>: the country's feed items of that account) and following it
  (POST/DELETE cms/user-interaction/subscription?channelId=<id> for the caller; GET /_followed?msisdn= lists them);
- remote config (remoteconfig): the parameter values the app's remote config fetch activates (GET), set by
  whoever runs the server (PUT a JSON object of parameter names and string values; null removes one).
- content collections (cms/collection-manager/oam/v01/collections): the collections the CMS holds as m4 entities (GET
  lists them, GET suggested?num= the first num, GET <id> one, GET details/<id> the m4 items it holds; PUT <id>
  {"payload": m3, "attributes", "items": [m4]} stores one); the suggested official accounts (cms/official-accounts/oam/v01/
  official-accounts/suggested/list: the held accounts whose template is suggestedOfficialAccount) and a channel's content
  (cms/cms-publisher-hot-engine/cms/v01/messages?context=channel&contextId=<id>: the posts with that channel's headerLogo code,
  each in its list template: a post held as "offerDetails" or "storyDetails" is listed as "offer" or "story").
State lives in memory for the server's lifetime. Usage: python3 stubs/server/backend.py [--port N]
"""
import base64
import hashlib
import hmac
import json
import os
import secrets
import shutil
import subprocess
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

SERVICES = ["onboarding", "cmpConsents", "refreshToken", "updateUserInfo", "deleteUser", "logout",
            "orderService", "paymentService", "paymentMethodManagement"]
CALLING_CODES = {"7": "RU", "995": "GE", "39": "IT", "380": "UA", "996": "KG", "998": "UZ", "92": "PK",
                 "880": "BD", "213": "DZ", "20": "EG", "44": "GB", "1": "US"}
CONSENT_LABELS = ["registration", "marketing"]
OTP_TIMER_SECONDS = 60
TOKEN_LIFETIME_SECONDS = 3600
XMPP_DOMAIN = "localhost"  # the local prosody's virtual host

lock = threading.Lock()
outbox = {}        # recipient -> last code sent to it
otp_sessions = {}  # session id -> {"msisdn", "otp", "expires"}
email_sessions = {}  # session token -> {"email", "otp"}
evidences = {}     # evidence -> msisdn
users = {}         # msisdn -> user info dict
access_tokens = {}  # access token -> msisdn
refresh_tokens = {}  # refresh token -> msisdn
decisions = {}     # user key -> {consent id -> state}
passive_feedback = []  # answered passive forms, as sent, each with its "id"
campaigns = {}     # campaign id -> {"id", "status", "formId", "form", ...}
campaign_feedback = {}  # feedback id -> {"id", "campaignId", "complete", "data", ...}
remote_config = {}  # remote config parameter -> value
received = {}      # path -> [{"method", "headers"}] of the requests made to it
channels = {}      # country iso -> list of channels ({"sys": {"type", "id"}, "fields": {...}})
feeds = {}         # country iso -> list of feed items
avatars = {}       # bare jid -> the avatar last uploaded for it ({"jid", "name", "contentType", "size", "data" in Base64})
STORAGE_SECRET = "veon-local-storage"  # shared with stubs/server/mod_jingleturn.lua, which hands out the credentials
official_accounts = {}  # official account id -> the account as the CMS sends it ({"id", "content": m3})
followed = {}      # msisdn -> ids of the official accounts that user follows
subscribed = {}    # msisdn -> ids of the offers channels that user subscribed to
collections = {}   # collection id -> the collection as an m4 entity ({"type", "entityId", "payload", "attributes"}) and its "items"
orders = {}        # msisdn -> the orders that user made, oldest first (as the order service answers them)
payment_options = {}  # msisdn -> the payment options saved for that user
payments = {}      # payment id -> {"id", "orderId", "msisdn", "status", "request"}
paid_orders = set()  # ids of the orders the billing stand-in accepts payment for
gateway_fingerprints = {}  # card gateway authorization fingerprint (in a client token) -> msisdn
gateway_nonces = {}  # card gateway nonce -> {"msisdn", "card": the card fields tokenized}
posts = {}         # content id -> the content as the CMS sends it ({"id", "content": m3, "duration"})
token_lifetimes = []  # expires_in of the next token pairs issued, in turn (PUT /_tokens); then TOKEN_LIFETIME_SECONDS


def country_of(msisdn):
    digits = msisdn.lstrip("+")
    for length in (3, 2, 1):
        if digits[:length] in CALLING_CODES:
            return CALLING_CODES[digits[:length]]
    return ""


def issue_tokens(msisdn):
    access, refresh = secrets.token_hex(16), secrets.token_hex(16)
    access_tokens[access] = msisdn
    refresh_tokens[refresh] = msisdn
    if msisdn in users:
        users[msisdn]["jid"] = register_xmpp(msisdn, access)
    return {"access_token": access, "refresh_token": refresh,
            "expires_in": token_lifetimes.pop(0) if token_lifetimes else TOKEN_LIFETIME_SECONDS,
            "token_type": "bearer", "status": "active"}


def register_xmpp(msisdn, password):
    """The user's account on the local prosody (config/prosody/setup.sh, its PROSODY_DIR): the app logs in to XMPP
    with its access token as the password, so each token issued is the account's password from then on."""
    prosody_dir = os.environ.get("PROSODY_DIR", "/tmp/veon-prosody")
    config = os.path.join(prosody_dir, "prosody.cfg.lua")
    if shutil.which("prosodyctl") and os.path.exists(config):
        subprocess.run(["prosodyctl", "--config", config, "register", msisdn, XMPP_DOMAIN, password],
                       env=dict(os.environ, PROSODY_DATA=os.path.join(prosody_dir, "data")),
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, timeout=60)
    return msisdn + "@" + XMPP_DOMAIN


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("backend: " + (fmt % args) + "\n")

    def reply(self, code, body=None, headers=None):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(code)
        for name, value in (headers or {}).items():
            self.send_header(name, value)
        if body is not None:
            self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        raw = self.raw
        if "x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
            return {k: v[0] for k, v in parse_qs(raw).items()}
        return json.loads(raw) if raw.strip() else {}

    def caller(self):
        """The msisdn whose bearer token the request carries, or None."""
        auth = self.headers.get("Authorization") or ""
        return access_tokens.get(auth[7:].strip()) if auth.lower().startswith("bearer ") else None

    def route(self, method):
        url = urlparse(self.path)
        path, query = url.path.rstrip("/"), parse_qs(url.query)
        # read whole even when refused unread, so a kept-alive connection's next request starts clean
        self.raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "surrogateescape")
        with lock:
            received.setdefault(path, []).append({"method": method, "headers": dict(self.headers.items())})
            handler = ROUTES.get((method, path))
            if handler is None:  # a route ending in /* takes any last path segment
                handler = ROUTES.get((method, path.rsplit("/", 1)[0] + "/*"))
            if handler is None:
                return self.reply(404, {"error": "not found", "path": path})
            return handler(self, query)

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_PUT(self):
        self.route("PUT")

    def do_DELETE(self):
        self.route("DELETE")

    # discovery
    def services(self, query):
        msisdn = (query.get("msisdn") or [""])[0]
        base = "http://%s:%d/" % self.server.server_address[:2]
        self.reply(200, {"endpoints": {name: {"url": endpoint_urls.get(name, base)} for name in SERVICES}, "country": country_of(msisdn)})

    # one-time passwords
    def send_sms(self, query):
        if not self.headers.get("x-veon-app-installationid"):
            return self.reply(406, {"error": "app installation id missing"})
        msisdn = str(self.body().get("msisdn") or "")
        if not msisdn.lstrip("+").isdigit():
            return self.reply(422, {"error": "invalid msisdn"})
        session_id, code = str(uuid.uuid4()), "%06d" % secrets.randbelow(1000000)
        otp_sessions[session_id] = {"msisdn": msisdn, "otp": code, "expires": time.time() + OTP_TIMER_SECONDS}
        outbox[msisdn] = code
        self.reply(200, {"sessionId": session_id, "timer": OTP_TIMER_SECONDS})

    def prove_sms(self, query):
        request = self.body()
        session = otp_sessions.get(str(request.get("sessionId")))
        if session is None:
            return self.reply(422, {"error": "unknown session"})
        if time.time() > session["expires"]:
            return self.reply(402, {"timer": 0})
        if str(request.get("otp")) != session["otp"]:
            return self.reply(400, {"error": "invalid otp"})
        del otp_sessions[str(request.get("sessionId"))]
        evidence = secrets.token_hex(16)
        evidences[evidence] = session["msisdn"]
        email = (users.get(session["msisdn"]) or {}).get("email")
        masked = (email[0] + "***" + email[email.index("@"):]) if email and "@" in email else None
        self.reply(200, {"evidence": evidence, "maskedEmail": masked})

    def send_2fa_email(self, query):
        msisdn = evidences.get(str(self.body().get("evidence")))
        if msisdn is None:
            return self.reply(400, {"error": "invalid evidence"})
        email = (users.get(msisdn) or {}).get("email")
        if not email:
            return self.reply(422, {"error": "no e-mail for this account"})
        outbox[email] = "%06d" % secrets.randbelow(1000000)
        self.reply(200, {"timer": OTP_TIMER_SECONDS, "newSessionAvailableIn": OTP_TIMER_SECONDS})

    def prove_2fa_email(self, query):
        request = self.body()
        msisdn = evidences.get(str(request.get("evidence")))
        if msisdn is None:
            return self.reply(422, {"error": "invalid evidence"})
        email = (users.get(msisdn) or {}).get("email")
        if not email or str(request.get("otp")) != outbox.get(email):
            return self.reply(400, {"error": "invalid otp"})
        del evidences[str(request.get("evidence"))]
        self.reply(200, issue_tokens(msisdn))

    def send_email(self, query):
        email = str(self.body().get("email") or "")
        if "@" not in email:
            return self.reply(422, {"error": "invalid e-mail"})
        token, code = secrets.token_hex(16), "%06d" % secrets.randbelow(1000000)
        email_sessions[token] = {"email": email, "otp": code}
        outbox[email] = code
        self.reply(200, {"sessionToken": token, "newSessionAvailableIn": OTP_TIMER_SECONDS})

    def prove_email(self, query):
        request = self.body()
        session = email_sessions.get(str(request.get("sessionToken")))
        if session is None or str(request.get("otp")) != session["otp"]:
            return self.reply(400, {"error": "invalid otp"})
        del email_sessions[str(request.get("sessionToken"))]
        for user in users.values():
            if user.get("email") == session["email"]:
                user["isEmailVerified"] = True
        self.reply(200, {})

    def read_outbox(self, query):
        recipient = (query.get("to") or [""])[0]
        if recipient not in outbox:
            return self.reply(404, {"error": "nothing sent to " + recipient})
        self.reply(200, {"to": recipient, "code": outbox[recipient]})

    def read_requests(self, query):
        self.reply(200, {"requests": received.get((query.get("path") or [""])[0].rstrip("/"), [])})

    def create_account(self, query):
        request = self.body()
        msisdn = evidences.get(str(request.get("evidence")))
        if msisdn is None:
            return self.reply(400, {"error": "invalid evidence"})
        names = {key: str(request.get(key) or "").strip() for key in ("givenName", "lastName")}
        if not names["givenName"]:
            return self.reply(422, {"error": "a given name is needed"})
        del evidences[str(request.get("evidence"))]
        user = users.setdefault(msisdn, {"veonId": str(uuid.uuid4()), "jid": None, "email": None,
                                         "isEmailVerified": False})
        user.update(names, timeZone=request.get("timeZone"))
        # the number was confirmed under the registration terms the onboarding showed
        decisions.setdefault(msisdn, {}).setdefault("registration", "allowed")
        self.reply(200, issue_tokens(msisdn))

    # identity
    def refresh(self, query):
        request = self.body()
        msisdn = refresh_tokens.pop(str(request.get("refresh_token")), None)
        if request.get("grant_type") != "refresh_token" or msisdn is None:
            return self.reply(400, {"error": "invalid refresh token"})
        self.reply(200, issue_tokens(msisdn))

    def update_user(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        user = users.setdefault(msisdn, {"veonId": str(uuid.uuid4()), "jid": None, "isEmailVerified": False})
        for key, value in self.body().items():
            # a field the app's identity doesn't hold yet (e.g. right after a sign-in) is sent empty: it keeps the account's
            if key in ("givenName", "lastName", "email") and value not in (None, ""):
                if key == "email" and value != user.get("email"):
                    user["isEmailVerified"] = False
                user[key] = value
        self.reply(200, user)

    def delete_user(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        users.pop(msisdn, None)
        self.revoke(msisdn)
        self.reply(204)

    def logout(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        self.revoke(msisdn)
        self.reply(204)

    def put_token_lifetime(self, query):
        token_lifetimes.append(int(self.body().get("expires_in")))
        self.reply(200, {"next": token_lifetimes})

    @staticmethod
    def revoke(msisdn):
        for table in (access_tokens, refresh_tokens):
            for token in [t for t, owner in table.items() if owner == msisdn]:
                del table[token]

    # consents
    def consents(self, query):
        labels = query.get("labels") or []
        self.reply(200, {"consents": [{"id": label, "type": label, "title": label.replace("_", " ").capitalize()}
                                      for label in labels]})

    def get_decisions(self, query):
        key = self.caller()
        if key is None:
            return self.reply(401, {"error": "unauthorized"})
        held = decisions.get(key, {})
        # no labels: every consent the server knows, as the app's settings ask for them
        body = {"decisions": [{"id": label, "label": label, "type": label,
                               "title": label.replace("_", " ").capitalize(),
                               "state": held.get(label, "unknown")} for label in query.get("labels") or CONSENT_LABELS]}
        etag = '"%x"' % (hash(json.dumps(body, sort_keys=True)) & 0xffffffff)
        if self.headers.get("If-None-Match") == etag:
            return self.reply(304, headers={"ETag": etag})
        self.reply(200, body, {"ETag": etag})

    def set_decisions(self, query):
        key = self.caller()
        if key is None:
            return self.reply(401, {"error": "unauthorized"})
        held = decisions.setdefault(key, {})
        for answer in self.body().get("decisions") or []:
            held[str(answer.get("id"))] = "allowed" if answer.get("allowed") else "denied"
        self.reply(204)

    # feedback-form SDK
    def post_passive(self, query):
        payload = self.body()
        if not payload.get("formId") or not isinstance(payload.get("data"), dict):
            return self.reply(400, {"error": "formId and data are required"})
        feedback_id = (query.get("id") or [""])[0] or str(uuid.uuid4())
        if any(f["id"] == feedback_id for f in passive_feedback):
            return self.reply(200, {"id": feedback_id})  # a resend of feedback already held
        entry = dict(payload, id=feedback_id, received=int(time.time()))
        passive_feedback.append(entry)
        self.reply(201, {"id": entry["id"]})

    def list_passive(self, query):
        form_id = (query.get("formId") or [None])[0]
        self.reply(200, {"feedback": [f for f in passive_feedback if form_id is None or f.get("formId") == form_id]})

    def put_campaign(self, query):
        campaign_id = (query.get("id") or [""])[0]
        campaign = self.body()
        if not campaign_id or not isinstance(campaign.get("form"), dict):
            return self.reply(400, {"error": "id and form are required"})
        known = campaign_id in campaigns
        campaign["id"] = campaign_id
        campaign.setdefault("status", "active")
        campaign.setdefault("formId", campaign["form"].get("formId") or campaign_id)
        campaign.setdefault("targetingId", campaign_id)
        campaign.setdefault("createdAt", time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()))
        campaigns[campaign_id] = campaign
        self.reply(200 if known else 201, campaign)

    def get_campaign(self, query):
        campaign = campaigns.get((query.get("id") or [""])[0])
        if campaign is None:
            return self.reply(404, {"error": "no such campaign"})
        self.reply(200, campaign)

    def post_campaign_feedback(self, query):
        campaign_id = (query.get("campaignId") or [""])[0]
        if campaign_id not in campaigns:
            return self.reply(404, {"error": "no such campaign"})
        if campaigns[campaign_id].get("status") != "active":
            return self.reply(409, {"error": "campaign not active"})
        entry = dict(self.body(), id=str(uuid.uuid4()), campaignId=campaign_id)
        entry["complete"] = bool(entry.get("complete"))
        campaign_feedback[entry["id"]] = entry
        self.reply(201, {"id": entry["id"], "complete": entry["complete"]})

    def put_campaign_feedback(self, query):
        entry = campaign_feedback.get((query.get("id") or [""])[0])
        if entry is None:
            return self.reply(404, {"error": "no such feedback"})
        if entry["complete"]:
            return self.reply(409, {"error": "feedback already complete"})
        update = self.body()
        entry.update({k: v for k, v in update.items() if k not in ("id", "campaignId")})
        entry["complete"] = bool(update.get("complete"))
        self.reply(200, {"id": entry["id"], "complete": entry["complete"]})

    def list_campaign_feedback(self, query):
        campaign_id = (query.get("campaignId") or [None])[0]
        self.reply(200, {"feedback": [f for f in campaign_feedback.values()
                                      if campaign_id is None or f["campaignId"] == campaign_id]})

    # offers content service
    def get_channels(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        country = (query.get("country") or [""])[0].upper()
        self.reply(200, {"channels": channels.get(country, []), "myChannels": sorted(subscribed.get(msisdn, set()))})

    def subscribe(self, query):
        msisdn, channel = self.caller(), (query.get("channelId") or [""])[0]
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        if not any(c.get("sys", {}).get("id") == channel for country in channels.values() for c in country):
            return self.reply(404, {"error": "no such channel"})
        ids = subscribed.setdefault(msisdn, set())
        ids.add(channel) if self.command == "POST" else ids.discard(channel)
        self.reply(200, {"channelId": channel, "subscribed": channel in ids})

    def put_channels(self, query):
        country, request = (query.get("country") or [""])[0].upper(), self.body()
        if not country or not isinstance(request.get("channels"), list):
            return self.reply(400, {"error": "country and channels are required"})
        channels[country] = request["channels"]
        self.reply(200, {"channels": channels[country]})

    # user feed
    def get_feed(self, query):
        self.reply(200, feeds.get((query.get("country") or [""])[0].upper(), []))

    def put_feed(self, query):
        country, request = (query.get("country") or [""])[0].upper(), self.body()
        request = request.get("items") if isinstance(request, dict) else request  # a list, or {"items": list}
        if not country or not isinstance(request, list):
            return self.reply(400, {"error": "country and a list of items are required"})
        feeds[country] = request
        self.reply(200, {"items": feeds[country]})

    # remote config
    def get_remote_config(self, query):
        self.reply(200, {"entries": dict(remote_config), "state": "UPDATE" if remote_config else "NO_CHANGE"})

    def put_remote_config(self, query):
        request = self.body()
        if not isinstance(request, dict):
            return self.reply(422, {"error": "a JSON object of parameter values is needed"})
        for key, value in request.items():
            if value is None:
                remote_config.pop(str(key), None)
            else:
                remote_config[str(key)] = str(value).lower() if isinstance(value, bool) else str(value)
        self.reply(200, {"entries": dict(remote_config)})

    # avatar storage: the credentials come from prosody's jingleturn stand-in (stubs/server/mod_jingleturn.lua)
    def post_avatar(self, query):
        username, token = self.headers.get("Username") or "", self.headers.get("Token") or ""
        expiry, _, node = username.partition(":")
        expected = base64.b64encode(hmac.new(STORAGE_SECRET.encode(), username.encode(), hashlib.sha1).digest()).decode()
        if not node or not expiry.isdigit() or int(expiry) < time.time() or not hmac.compare_digest(token, expected):
            return self.reply(401, {"error": "invalid storage credentials"})
        data = self.raw.encode("utf-8", "surrogateescape")
        if not data:
            return self.reply(400, {"error": "no avatar"})
        jid = node + "@" + (self.headers.get("Domain") or "")
        avatars[jid] = {"jid": jid, "name": urlparse(self.path).path.rsplit("/", 1)[1],
                        "contentType": self.headers.get("Content-Type"), "size": len(data),
                        "data": base64.b64encode(data).decode()}
        self.reply(201, {"jid": jid, "size": len(data)})

    def get_avatar(self, query):
        avatar = avatars.get((query.get("jid") or [""])[0])
        if avatar is None:
            return self.reply(404, {"error": "no avatar"})
        self.reply(200, avatar)
    # the legacy websocket (the app's NetworkService: server_host in remote config, ws://127.0.0.1:8080/ws):
    # RFC 6455 on this server's port; each frame the server sends is the codec's two MessagePack values, a header
    # {"p": 1, "request_id", "msg_type"} then the event's body. POST /_ws/push {"msg_type": n, "body": {...}} sends an
    # event to the connections of the user whose session began last (the app's signed-in user; the reply names the seq
    # reached); what the apps sent is kept as frames (GET /_ws: connections, frames received and the devices registered).
    ws_connections = []
    ws_last_seq = None
    ws_received = []
    ws_devices = {}  # device id -> the device fields the app registered (SET_DEVICE), its push_id among them

    def websocket(self, query):
        import base64
        import hashlib
        import struct
        key = self.headers.get("Sec-WebSocket-Key")
        if (self.headers.get("Upgrade") or "").lower() != "websocket" or not key:
            return self.reply(400, {"error": "a websocket upgrade is needed"})
        accept = base64.b64encode(hashlib.sha1((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest())
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept.decode())
        if self.headers.get("Sec-WebSocket-Protocol"):
            self.send_header("Sec-WebSocket-Protocol", self.headers.get("Sec-WebSocket-Protocol").split(",")[0].strip())
        self.end_headers()
        self.wfile.flush()
        self.close_connection = True
        self.ws_lock = threading.Lock()
        Handler.ws_connections.append(self)
        lock.release()  # the connection lives on; other requests go on meanwhile
        try:
            while True:
                head = self.rfile.read(2)
                if len(head) < 2:
                    break
                opcode, length = head[0] & 0x0F, head[1] & 0x7F
                if length == 126:
                    length = struct.unpack(">H", self.rfile.read(2))[0]
                elif length == 127:
                    length = struct.unpack(">Q", self.rfile.read(8))[0]
                mask = self.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
                payload = bytes(b ^ mask[i % 4] for i, b in enumerate(self.rfile.read(length)))
                if opcode == 8:
                    self.ws_send(8, payload[:2])
                    break
                if opcode == 9:
                    self.ws_send(10, payload)
                elif opcode in (1, 2):
                    with lock:
                        Handler.ws_received.append(base64.b64encode(payload).decode())
                    self.ws_answer(payload)
        except OSError:
            pass
        finally:
            lock.acquire()
            Handler.ws_connections.remove(self)

    def ws_send(self, opcode, payload):
        import struct
        head = bytes([0x80 | opcode])
        if len(payload) < 126:
            head += bytes([len(payload)])
        elif len(payload) < 65536:
            head += bytes([126]) + struct.pack(">H", len(payload))
        else:
            head += bytes([127]) + struct.pack(">Q", len(payload))
        with self.ws_lock:
            self.wfile.write(head + payload)
            self.wfile.flush()

    @staticmethod
    def msgpack(value):
        import struct
        if value is None:
            return b"\xc0"
        if isinstance(value, bool):
            return b"\xc3" if value else b"\xc2"
        if isinstance(value, int):
            if 0 <= value < 128:
                return bytes([value])
            if -32 <= value < 0:
                return struct.pack(">b", value)
            return b"\xd3" + struct.pack(">q", value)
        if isinstance(value, float):
            return b"\xcb" + struct.pack(">d", value)
        if isinstance(value, str):
            data = value.encode()
            return (bytes([0xa0 | len(data)]) if len(data) < 32 else b"\xdb" + struct.pack(">I", len(data))) + data
        if isinstance(value, (list, tuple)):
            return b"\xdd" + struct.pack(">I", len(value)) + b"".join(Handler.msgpack(v) for v in value)
        if isinstance(value, dict):
            return b"\xdf" + struct.pack(">I", len(value)) + b"".join(
                Handler.msgpack(str(k)) + Handler.msgpack(v) for k, v in value.items())
        raise ValueError("not packable: %r" % (value,))

    def ws_push(self, query):
        request = self.body()
        if not isinstance(request, dict) or not isinstance(request.get("msg_type"), int):
            return self.reply(400, {"error": "msg_type (the event's type code) and body are needed"})
        if not Handler.ws_connections:
            return self.reply(409, {"error": "no app connected"})
        reached = Handler.ws_event({Handler.ws_last_seq}, request["msg_type"], request.get("body") or {})
        self.reply(200, {"sent_to": sorted(reached)})

    @staticmethod
    def ws_event(seqs, msg_type, body):
        """Sends an event (request_id 0) to the connections whose session gave one of seqs (None: every connection);
        the seqs reached."""
        frame = Handler.msgpack({"p": 1, "request_id": 0, "msg_type": msg_type}) + Handler.msgpack(body)
        reached = set()
        for connection in list(Handler.ws_connections):
            if seqs is None or getattr(connection, "ws_seq", None) in seqs:
                connection.ws_send(2, frame)
                reached.add(getattr(connection, "ws_seq", None))
        return reached

    def ws_state(self, query):
        self.reply(200, {"connected": len(Handler.ws_connections), "received": list(Handler.ws_received),
                         "devices": list(Handler.ws_devices.values())})
    # content service (CMS): content by id
    def get_post(self, query):
        post = posts.get(self.path_id())
        if post is None:
            return self.reply(404, {"error": "no such content"})
        self.reply(200, post)

    def put_post(self, query):
        request = self.body()
        if not isinstance(request.get("content"), dict):
            return self.reply(400, {"error": "content is required"})
        posts[self.path_id()] = dict(request, id=self.path_id())
        self.reply(200, posts[self.path_id()])

    def path_id(self):
        return urlparse(self.path).path.rstrip("/").rsplit("/", 1)[1]

    @staticmethod
    def unmsgpack(data, at=0):
        """One MessagePack value from data at offset at: (value, next offset)."""
        import struct
        b = data[at]
        at += 1
        if b <= 0x7f or b >= 0xe0:
            return (b if b <= 0x7f else b - 256), at
        if 0x80 <= b <= 0x8f or b in (0xde, 0xdf):
            n, at = (b & 0x0f, at) if b <= 0x8f else ((struct.unpack(">H", data[at:at + 2])[0], at + 2) if b == 0xde else (struct.unpack(">I", data[at:at + 4])[0], at + 4))
            value = {}
            for _ in range(n):
                key, at = Handler.unmsgpack(data, at)
                value[key], at = Handler.unmsgpack(data, at)
            return value, at
        if 0x90 <= b <= 0x9f or b in (0xdc, 0xdd):
            n, at = (b & 0x0f, at) if b <= 0x9f else ((struct.unpack(">H", data[at:at + 2])[0], at + 2) if b == 0xdc else (struct.unpack(">I", data[at:at + 4])[0], at + 4))
            value = []
            for _ in range(n):
                item, at = Handler.unmsgpack(data, at)
                value.append(item)
            return value, at
        if 0xa0 <= b <= 0xbf or b in (0xd9, 0xda, 0xdb, 0xc4, 0xc5, 0xc6):
            if b <= 0xbf:
                n = b & 0x1f
            else:
                size = {0xd9: 1, 0xc4: 1, 0xda: 2, 0xc5: 2, 0xdb: 4, 0xc6: 4}[b]
                n, at = int.from_bytes(data[at:at + size], "big"), at + size
            raw = data[at:at + n]
            return (raw.decode() if b < 0xc4 or b > 0xc6 else raw), at + n
        fixed = {0xc0: (None, 0), 0xc2: (False, 0), 0xc3: (True, 0)}
        if b in fixed:
            return fixed[b][0], at
        formats = {0xca: ">f", 0xcb: ">d", 0xcc: ">B", 0xcd: ">H", 0xce: ">I", 0xcf: ">Q", 0xd0: ">b", 0xd1: ">h", 0xd2: ">i", 0xd3: ">q"}
        size = struct.calcsize(formats[b])
        return struct.unpack(formats[b], data[at:at + size])[0], at + size

    def ws_answer(self, payload):
        """Answers an app's request (header, body): the state request (66) with what this server holds of the
        legacy state for the connection's user and its time; the requests this server does not serve with a failed reply."""
        header, at = self.unmsgpack(payload)
        request_id, msg_type = header.get("request_id"), header.get("msg_type")
        if not request_id or request_id <= 0:
            return
        request = self.unmsgpack(payload, at)[0] if at < len(payload) else {}
        if msg_type == 66:  # the state: what this server holds for this connection's user, and its time
            body = {"result": True, "code": 0, "response": dict(self.ws_sync_messages(), **self.ws_sync_chats(),
                                                                ts=int(time.time() * 1000) + Handler.clock_offset_ms)}
        elif msg_type == 5:  # SEND_MESSAGE
            body = self.ws_send_message(request)
        elif msg_type == 9:  # UPDATE_MESSAGE_STATUS: read and delivered marks
            body = self.ws_message_status(request)
        elif msg_type == 49:  # DELETE_MESSAGE
            body = self.ws_delete_message(request)
        elif msg_type == 33:  # MUTE_CHAT
            body = self.ws_mute_chat(request)
        elif msg_type == 16:  # the device (its push token among its fields) registered for this connection's app
            request["dev_id"] = request.get("dev_id") or str(uuid.uuid4())
            with lock:
                Handler.ws_devices[request["dev_id"]] = request
            body = {"result": True, "code": 0, "response": {"dev_id": request["dev_id"]}}
        elif msg_type in (1, 15, 17, 52, 72):  # the legacy account: onbSdk, the session steps, get and set user; media signing
            body = self.ws_legacy_account(msg_type, request)
        elif msg_type == 68:  # SCAN_ADDRESS_BOOK_3: which of the phone book's numbers are users of this server
            body = self.ws_scan_address_book(request)
        elif msg_type in (6, 7, 8):  # group chats: set its name/avatar, add members, a member leaves or is removed
            body = self.ws_chat(msg_type, request)
        else:
            body = {"result": False, "code": 501, "error": "not served: type %s" % msg_type}
        self.ws_send(2, self.msgpack({"p": 1, "request_id": request_id, "msg_type": 4}) + self.msgpack(body))


    # content service (CMS): official accounts, their feed and following them
    def get_official_account(self, query):
        account, msisdn = official_accounts.get(self.path_id()), self.caller()
        if account is None:
            return self.reply(404, {"error": "no such official account"})
        following = self.path_id() in followed.get(msisdn, set())
        elements = [dict(e, payload=[{"state": following, "caption": None}]) if e.get("type") == "followButton" else e
                    for e in account["content"].get("elements", [])]
        self.reply(200, dict(account, content=dict(account["content"], elements=elements)))

    def put_official_account(self, query):
        request = self.body()
        if not isinstance(request.get("content"), dict):
            return self.reply(400, {"error": "content is required"})
        official_accounts[self.path_id()] = dict(request, id=self.path_id())
        self.reply(200, official_accounts[self.path_id()])

    def get_messages(self, query):
        context, context_id = (query.get("context") or [""])[0], (query.get("contextId") or [""])[0]
        country = (query.get("country") or [""])[0].upper()
        items = [i for i in feeds.get(country, []) if context == "officialAccount"
                 and (i.get("attributes") or {}).get("officialAccountId") == context_id]
        if context == "chatStream":  # the latest content published in channels: the posts with a channel's logo
            items = [p for _, p in sorted(posts.items()) if p.get("duration") and any(
                isinstance(e, dict) and e.get("key") == "headerLogo" and e.get("code") for e in p["content"].get("elements", []))]
        if context == "channel":  # a channel's content: the posts with that channel's logo
            items = [p for _, p in sorted(posts.items()) if p.get("duration") and any(
                isinstance(e, dict) and e.get("key") == "headerLogo" and e.get("code") == context_id for e in p["content"].get("elements", []))]
        if context in ("chatStream", "channel"):  # a channel lists a post in its list template ("offerDetails" as "offer")
            items = [dict(p, content=dict(p["content"], templateId=self.list_template(p["content"].get("templateId"))))
                     for p in items]
        self.reply(200, items)

    @staticmethod
    def list_template(template_id):
        return template_id[:-len("Details")] if (template_id or "").endswith("Details") else template_id

    def follow(self, query):
        msisdn, channel = self.caller(), (query.get("channelId") or [""])[0]
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        if channel not in official_accounts:
            return self.reply(404, {"error": "no such official account"})
        accounts = followed.setdefault(msisdn, set())
        accounts.add(channel) if self.command == "POST" else accounts.discard(channel)
        self.reply(200, {"channelId": channel, "following": channel in accounts})

    def get_followed(self, query):
        msisdn = (query.get("msisdn") or [""])[0]
        self.reply(200, {"followed": sorted(followed.get(msisdn, set())), "subscribed": sorted(subscribed.get(msisdn, set()))})
    # map: whether the caller shares its location (held on the caller's user record)
    def get_location_sharing(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        self.reply(200, {"allowed": bool((users.get(msisdn) or {}).get("locationSharing"))})

    def put_location_sharing(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        allowed = self.body().get("allowed")
        if not isinstance(allowed, bool):
            return self.reply(422, {"error": "allowed must be true or false"})
        users.setdefault(msisdn, {"veonId": str(uuid.uuid4()), "jid": None, "isEmailVerified": False})["locationSharing"] = allowed
        self.reply(200, {"allowed": allowed})


    # order service and payment options (billing stand-in)
    def create_order(self, query):
        msisdn, offer_id = self.caller(), self.body().get("offerId")
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        post = posts.get(offer_id)
        if post is None or not isinstance(post.get("price"), dict):
            return self.reply(404, {"error": "no such offer with a price"})
        logo = [e.get("code") for e in post["content"].get("elements", []) if e.get("key") == "headerLogo"]
        order = {"orderId": str(uuid.uuid4()), "description": None, "price": post["price"], "token": secrets.token_hex(8),
                 "status": {"code": "ORDER_CREATED"}, "date": int(time.time() * 1000),
                 "content": {"type": "content", "entityId": offer_id, "payload": post["content"],
                             "attributes": {"officialAccountId": (logo or [""])[0] or "", "validityPeriod": post.get("duration", ""),
                                            "country": country_of(msisdn)}}}
        orders.setdefault(msisdn, []).append(order)
        self.reply(200, order)

    def list_orders(self, query):
        msisdn = self.caller() or (query.get("msisdn") or [""])[0]
        self.reply(200, orders.get(msisdn, []) if self.caller() else {"orders": orders.get(msisdn, [])})

    def get_payment_options(self, query):
        if self.caller() is None:
            return self.reply(401, {"error": "unauthorized"})
        self.reply(200, payment_options.get(self.caller(), []))

    def put_payment_options(self, query):
        msisdn, request = (query.get("msisdn") or [""])[0], self.body()
        if not msisdn or not isinstance(request.get("options"), list):
            return self.reply(400, {"error": "msisdn and options are required"})
        payment_options[msisdn] = request["options"]
        self.reply(200, {"options": payment_options[msisdn]})


    def get_post_m4(self, query):
        post, msisdn = posts.get(self.path_id()), self.caller()
        if post is None:
            return self.reply(404, {"error": "no such content"})
        logo = [e.get("code") for e in post["content"].get("elements", []) if e.get("key") == "headerLogo"]
        self.reply(200, {"type": "content", "entityId": post["id"], "payload": post["content"],
                         "attributes": {"officialAccountId": (logo or [""])[0] or "", "validityPeriod": post.get("duration", "")}})

    # billing stand-in: declined unless the order was set paid by the test
    def create_payment(self, query):
        msisdn, request = self.caller(), self.body()
        order = next((o for o in orders.get(msisdn, []) if o["orderId"] == request.get("orderId")), None)
        if msisdn is None or order is None:
            return self.reply(401 if msisdn is None else 404, {"error": "no such order"})
        nonces = [request[k] for k in ("paymentMethodNonce", "cvvNonce") if request.get(k)]
        if any(gateway_nonces.get(n, {}).get("msisdn") != msisdn for n in nonces):
            return self.reply(422, {"error": "unknown payment method nonce"})
        # every card payment goes through the issuer's 3-D Secure page first (POST /_3ds/acs, then PATCH)
        payment = {"id": str(uuid.uuid4()), "orderId": order["orderId"], "msisdn": msisdn, "request": request,
                   "status": "THREE_D_SECURE_INITIATED", "authenticated": False}
        payments[payment["id"]] = payment
        self.reply(200, self.payment_answer(payment))

    def get_payment(self, query):
        payment = payments.get(self.path_id())
        if payment is None or payment["msisdn"] != self.caller():
            return self.reply(404, {"error": "no such payment"})
        if self.command == "DELETE" and payment["status"] != "PAYMENT_CAPTURED":
            payment["status"] = "PAYMENT_CANCELLED"
            return self.reply(204)
        if self.command == "PATCH" and payment["status"] == "THREE_D_SECURE_INITIATED" and payment["authenticated"]:
            # the issuer's page returned: billing declines unless the order was set paid
            paid = payment["orderId"] in paid_orders
            payment["status"], payment["terminationUrl"] = ("PAYMENT_CAPTURED" if paid else "PAYMENT_FAILED"), self.body().get("terminationUrl")
            next(o for o in orders[payment["msisdn"]] if o["orderId"] == payment["orderId"])["status"] = {
                "code": "PAYMENT_ACCEPTED" if paid else "PAYMENT_FAILED"}
        self.reply(200, self.payment_answer(payment))

    def set_paid(self, query):
        paid_orders.add((query.get("orderId") or [""])[0])
        self.reply(200, {"paid": sorted(paid_orders)})

    def do_PATCH(self):
        self.route("PATCH")

    def list_payments(self, query):
        self.reply(200, {"payments": [p for p in payments.values() if p["orderId"] == (query.get("orderId") or [""])[0]]})

    # mgm: an invitation the app completes for the signed-in user (PATCH ?invitationId=), and what was completed
    def complete_invitation(self, query):
        msisdn, invitation_id = self.caller(), (query.get("invitationId") or [""])[0]
        if msisdn is None or not invitation_id:
            return self.reply(401 if msisdn is None else 400, {"error": "no user or invitation"})
        completed_invitations.setdefault(invitation_id, []).append(msisdn)
        self.reply(204)

    def list_completed_invitations(self, query):
        self.reply(200, {"completed": completed_invitations.get((query.get("invitationId") or [""])[0], [])})

    # discovery's service map: PUT /_services {"<service>": "<base url>"} points services elsewhere (null: back here)
    def put_service_urls(self, query):
        for name, url in self.body().items():
            if url is None:
                endpoint_urls.pop(name, None)
            else:
                endpoint_urls[name] = url
        self.reply(200, endpoint_urls)
    # the legacy account on the websocket: ONB_SDK (72) joins a signed-in user (its access token as idm_token) and
    # answers its sequence and legacy token; the session (1: step one {seq} gives salt, iterations and key length,
    # step two {seq, key} is accepted when key is PBKDF2-HMAC-SHA1 of the upper-case SHA-256 hex of that token, and
    # tells the app to pull its state (66) on each connection, as this server pushes only to connected apps);
    # GET_USERS (17) answers the users of the sequences asked; SET_USER (15) stores what the user sets
    # (GET /_legacy_users lists them).
    legacy_users = {}  # seq -> {"seq", "msisdn", "base": {"fname", "lname"}, "token", "salt", ...}

    def ws_legacy_account(self, msg_type, request):
        request = request if isinstance(request, dict) else {}
        failed = {"result": False, "code": 401, "error": "unknown user"}
        with lock:
            if msg_type == 52:  # SIGN_S3_URL: a URL this server's media storage takes the file's PUT at
                bucket, key = str(request.get("bucket")), str(request.get("file_name"))
                signature = hmac.new(Handler.s3_secret, (bucket + "/" + key).encode(), hashlib.sha256).hexdigest()
                url = "http://127.0.0.1:%d/s3?bucket=%s&key=%s&signature=%s" % (self.server.server_port, bucket, key, signature)
                return {"result": True, "code": 0, "response": {"signed_url": url}}
            if msg_type == 72:
                msisdn = access_tokens.get(request.get("idm_token"))
                if msisdn is None or "".join(c for c in str(request.get("msisdn")) if c.isdigit()) != msisdn.lstrip("+"):
                    return failed
                seq = next((u["seq"] for u in Handler.legacy_users.values() if u["msisdn"] == msisdn), "seq-" + uuid.uuid4().hex[:12])
                Handler.legacy_users[seq] = {"seq": seq, "msisdn": msisdn, "token": secrets.token_hex(16),
                                             "salt": secrets.token_hex(8), "dev_id": request.get("dev_id"),
                                             "base": {"fname": request.get("fname"), "lname": request.get("lname")}}
                return {"result": True, "code": 0, "response": {"state": "verified", "seq": seq,
                                                                "token": Handler.legacy_users[seq]["token"]}}
            if msg_type == 17:
                found = [{k: u[k] for k in ("seq", "msisdn", "base")} for s in request.get("seqs") or []
                         for u in [Handler.legacy_users.get(s)] if u]
                return {"result": True, "code": 0, "response": {"users": found}}
            user = Handler.legacy_users.get(request.get("from") if msg_type == 15 else request.get("seq"))
            if user is None:
                return failed
            if msg_type == 15:
                user.update({k: v for k, v in request.items() if k != "from"})
                return {"result": True, "code": 0, "response": {}}
            if "key" not in request:
                return {"result": True, "code": 0, "response": {"salt": user["salt"], "iterations": 1000, "length": 256}}
            t1 = hashlib.sha256(user["token"].encode()).hexdigest().upper()
            if request["key"] != hashlib.pbkdf2_hmac("sha1", t1.encode(), user["salt"].encode(), 1000, 32).hex():
                return {"result": False, "code": 403, "error": "wrong session key"}
            self.ws_seq = Handler.ws_last_seq = user["seq"]  # this connection's user: the events for that seq go to it
            return {"result": True, "code": 0, "response": {"pull_mode": True, "timestamp_diff": Handler.clock_offset_ms, "media_bucket": "media"}}

    # media storage (S3-like): PUT s3?bucket=&key=&signature= with the signature SIGN_S3_URL gave stores the body;
    # GET /_s3?bucket=&key= tells its size and SHA-256
    s3_secret = secrets.token_bytes(16)
    s3_objects = {}  # (bucket, key) -> bytes

    def put_s3_object(self, query):
        bucket, key = (query.get("bucket") or [""])[0], (query.get("key") or [""])[0]
        expected = hmac.new(Handler.s3_secret, (bucket + "/" + key).encode(), hashlib.sha256).hexdigest()
        if not hmac.compare_digest(expected, (query.get("signature") or [""])[0]):
            return self.reply(403, {"error": "bad signature"})
        Handler.s3_objects[(bucket, key)] = self.raw.encode("utf-8", "surrogateescape")
        self.reply(200, {})

    def get_s3_object(self, query):
        data = Handler.s3_objects.get(((query.get("bucket") or [""])[0], (query.get("key") or [""])[0]))
        if data is None:
            return self.reply(404, {"error": "no such object", "stored": ["%s/%s" % k for k in Handler.s3_objects]})
        self.reply(200, {"size": len(data), "sha256": hashlib.sha256(data).hexdigest()})

    def list_legacy_users(self, query):
        self.reply(200, {"users": [{k: v for k, v in u.items() if k not in ("token", "salt")} for u in Handler.legacy_users.values()]})

    # map: the users who share their location and the official accounts with a place, inside a bounding box
    def put_location(self, query):
        """PUT /_location?msisdn= {"latitude", "longitude"}: where that user's device is (its last fix)."""
        body, msisdn = self.body(), (query.get("msisdn") or [""])[0]
        if msisdn not in users or not all(isinstance(body.get(k), (int, float)) for k in ("latitude", "longitude")):
            return self.reply(404 if msisdn not in users else 422, {"error": "a known msisdn, latitude and longitude are needed"})
        users[msisdn]["location"] = {"latitude": body["latitude"], "longitude": body["longitude"],
                                     "at": time.strftime("%Y-%m-%dT%H:%M:%S.0Z", time.gmtime())}
        self.reply(200, users[msisdn]["location"])

    def map_box(self, query):
        """The (north, west, south, east) of the northWest/southEast "lat,lng" corners, or None."""
        try:
            north, west = (float(v) for v in query["northWest"][0].split(","))
            south, east = (float(v) for v in query["southEast"][0].split(","))
            return north, west, south, east
        except (KeyError, ValueError):
            return None

    @staticmethod
    def in_box(box, place):
        north, west, south, east = box
        lat, lng = place.get("latitude"), place.get("longitude")
        return isinstance(lat, (int, float)) and isinstance(lng, (int, float)) and south <= lat <= north and (
            west <= lng <= east if west <= east else lng >= west or lng <= east)

    @staticmethod
    def point(place, properties):
        return {"type": "Feature", "geometry": {"type": "Point", "coordinates": [place["longitude"], place["latitude"]]},
                "properties": properties}

    def map_friends(self, query):
        msisdn, box = self.caller(), self.map_box(query)
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        if box is None:
            return self.reply(400, {"error": "northWest and southEast are needed as lat,lng"})
        features = [self.point(user["location"], {
            "jabberid": "%s@%s" % (other, XMPP_DOMAIN), "lastseen": user["location"]["at"],
            "username": {"name": {"givenName": user.get("givenName") or "", "familyName": user.get("lastName") or ""}}})
            for other, user in sorted(users.items()) if other != msisdn and user.get("locationSharing")
            and self.in_box(box, user.get("location") or {})]
        self.reply(200, {"type": "FeatureCollection", "features": features})

    def map_official_accounts(self, query):
        box = self.map_box(query)
        if self.caller() is None:
            return self.reply(401, {"error": "unauthorized"})
        if box is None:
            return self.reply(400, {"error": "northWest and southEast are needed as lat,lng"})
        features = []
        for account_id, account in sorted(official_accounts.items()):
            place = account.get("place") or {}
            if self.in_box(box, place):
                texts = {e.get("key"): (((e.get("payload") or [{}])[0] or {}).get("plainText") or {}).get("en")
                         for e in account["content"].get("elements", []) if isinstance(e, dict)}
                features.append(self.point(place, {"type": "officialAccountWithOffer", "entityId": account_id,
                                                   "oaTitle": texts.get("oaTitle") or texts.get("title") or "",
                                                   "oaAddress": place.get("address") or "", "categoryName": place.get("category") or ""}))
        self.reply(200, {"type": "FeatureCollection", "features": features})
    # mgm: an invitation the signed-in user makes (POST: its new code), refused once today's limit is used up
    def make_invitation(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "no user"})
        made = invitations_made.setdefault(msisdn, [])
        if len(made) >= INVITATIONS_PER_DAY:
            return self.reply(429, {"error": "invitation limit reached"})
        made.append(secrets.token_hex(6))
        self.reply(200, {"inviteCode": made[-1]})

    # mgm: how many invitations the signed-in user may make today and how many are made
    def invitation_limit(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "no user"})
        self.reply(200, {"total": INVITATIONS_PER_DAY, "used": len(invitations_made.get(msisdn, []))})

    def list_made_invitations(self, query):
        self.reply(200, {"invitations": invitations_made.get((query.get("msisdn") or [""])[0], [])})

    # mgm: the SMS invitation sent for an invitation (PUT .../invitations/<code>: its text and recipients), and what was sent
    def send_sms_invitation(self, query):
        if self.caller() is None:
            return self.reply(401, {"error": "no user"})
        sms_invitations[self.path_id()] = self.body()
        self.reply(200, {})

    def list_sms_invitation(self, query):
        self.reply(200, sms_invitations.get((query.get("invitationId") or [""])[0], {}))
    # the card gateway of the payment library (Braintree's client API), reached with the client token
    # v01/client-token hands out: its configuration and card tokenizing (a nonce for the card fields sent)
    def client_token(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        fingerprint = secrets.token_hex(16) + "&customer_id=" + msisdn
        gateway_fingerprints[fingerprint] = msisdn
        token = {"configUrl": "http://%s:%d/braintree/configuration" % self.server.server_address[:2],
                 "authorizationFingerprint": fingerprint}
        self.reply(200, {"clientToken": base64.b64encode(json.dumps(token).encode()).decode()})

    def gateway_configuration(self, query):
        if (query.get("authorizationFingerprint") or [""])[0] not in gateway_fingerprints:
            return self.reply(401, {"error": {"message": "Authorization fingerprint is invalid"}})
        self.reply(200, {"clientApiUrl": "http://%s:%d/braintree/client_api" % self.server.server_address[:2],
                         "environment": "development", "merchantId": "veon", "challenges": ["cvv"]})

    def gateway_tokenize(self, query):
        request = self.body()
        msisdn = gateway_fingerprints.get(request.get("authorizationFingerprint"))
        if msisdn is None:
            return self.reply(401, {"error": {"message": "Authorization fingerprint is invalid"}})
        card = request.get("creditCard") or {}
        number, cvv = str(card.get("number") or ""), str(card.get("cvv") or "")
        if (cvv and not (cvv.isdigit() and len(cvv) in (3, 4))) or (number and not (number.isdigit() and 12 <= len(number) <= 19)):
            return self.reply(422, {"error": {"message": "Credit card is invalid"}, "fieldErrors": []})
        nonce = str(uuid.uuid4())
        gateway_nonces[nonce] = {"msisdn": msisdn, "card": card}
        self.reply(201, {"creditCards": [{"nonce": nonce, "type": "CreditCard", "description": "ending in " + number[-2:],
                                          "default": False, "details": {"cardType": "Unknown", "lastTwo": number[-2:],
                                                                        "lastFour": number[-4:]}}]})

    # the issuer's 3-D Secure page (what a browser posts to it: PaReq, MD, TermUrl): authenticates the payment
    # and sends the browser back to the TermUrl
    def acs(self, query):
        form = self.body()
        payment = payments.get(form.get("MD"))
        if payment is None or form.get("PaReq") != "pareq-" + payment["id"] or not form.get("TermUrl"):
            return self.reply(400, {"error": "no such 3-D Secure request"})
        payment["authenticated"] = True
        self.reply(302, None, {"Location": form["TermUrl"] + "?MD=" + payment["id"]})

    def payment_answer(self, payment):
        base = "http://%s:%d/" % self.server.server_address[:2]
        three_ds = {"acsUrl": base + "_3ds/acs", "method": "POST", "paReq": "pareq-" + payment["id"], "md": payment["id"]}
        return {"id": payment["id"], "status": payment["status"],
                "threeDSecure": three_ds if payment["status"] == "THREE_D_SECURE_INITIATED" else None}

    # the caller's saved payment options: one added from a card the gateway tokenized (its nonce), removed, made default
    def add_payment_option(self, query):
        msisdn, nonce = self.caller(), self.body().get("paymentMethodNonce")
        card = gateway_nonces.get(nonce, {}).get("card") if gateway_nonces.get(nonce, {}).get("msisdn") == msisdn else None
        if msisdn is None or not card or not card.get("number"):
            return self.reply(401 if msisdn is None else 422, {"error": "no card tokenized under that nonce"})
        number, options = str(card["number"]), payment_options.setdefault(msisdn, [])
        issuer = ("Visa" if number[0] == "4" else "Mir" if number[:4] in ("2200", "2201", "2202", "2203", "2204")
                  else "Master_Card" if number[:2] in ("51", "52", "53", "54", "55") or "2221" <= number[:4] <= "2720"
                  else "American_Express" if number[:2] in ("34", "37") else None)
        expiry = card.get("expirationDate") or ("%s/%s" % (card.get("expirationMonth"), card.get("expirationYear"))
                                                if card.get("expirationMonth") else None)
        options.append({"token": str(uuid.uuid4()), "issuer": issuer, "label": "**** " + number[-4:],
                        "default": not options, "expirationDate": expiry})
        self.reply(204)

    def change_payment_option(self, query):
        msisdn, token = self.caller(), self.body().get("token")
        options = payment_options.get(msisdn, [])
        if msisdn is None or not any(o["token"] == token for o in options):
            return self.reply(401 if msisdn is None else 404, {"error": "no such payment option"})
        if self.command == "DELETE":
            payment_options[msisdn] = [o for o in options if o["token"] != token]
        else:
            for o in options:
                o["default"] = o["token"] == token
        self.reply(204)

    def list_payment_options(self, query):
        self.reply(200, {"options": payment_options.get((query.get("msisdn") or [""])[0], [])})

    def get_order(self, query):
        order = next((o for o in orders.get(self.caller(), []) if o["orderId"] == self.path_id()), None)
        if order is None:
            return self.reply(401 if self.caller() is None else 404, {"error": "no such order"})
        self.reply(200, order)

    # the merchant's side of an order (delivered, consumed, cancelled by the merchant), which no app call moves
    def set_order_status(self, query):
        order_id, code = (query.get("orderId") or [""])[0], (query.get("code") or [""])[0]
        order = next((o for mine in orders.values() for o in mine if o["orderId"] == order_id), None)
        if order is None or not code:
            return self.reply(404, {"error": "no such order"})
        order["status"] = {"code": code}
        self.reply(200, order)

    # the legacy websocket's group chats (SET_CHAT 6, ADD_USERS_TO_CHAT 7, LEAVE_CHAT 8 for leaving and removing):
    # what the server holds of each chat (its members, the one who made it as its admin), by chat_id;
    # GET /_ws/chats?chat_id= shows one
    ws_chats = {}

    def ws_chat(self, msg_type, request):
        chat_id = request.get("chat_id") if isinstance(request, dict) else None
        if not chat_id:
            return {"result": False, "code": 400, "error": "chat_id is needed"}
        with lock:
            chat = Handler.ws_chats.setdefault(chat_id, {"chat_id": chat_id, "members": []})
            if msg_type == 6:
                chat.update({k: request[k] for k in ("chat_name", "avatar_id", "avatar_bucket") if k in request})
            elif msg_type == 7:
                added = [u for u in request.get("user_id") or [] if u not in chat["members"]]
                if not added:
                    return {"result": False, "code": 1013, "error": "already in the chat"}
                if "admin" not in chat and getattr(self, "ws_seq", None):  # a new chat: its maker is its admin and a member
                    chat.update(admin=self.ws_seq, members=[self.ws_seq] + chat["members"])
                chat["members"].extend(added)
            else:
                if request.get("user_id") in chat["members"]:
                    chat["members"].remove(request.get("user_id"))
                chat.setdefault("left", []).append(request.get("user_id"))
        return {"result": True, "code": 0, "response": {"ts": int(time.time() * 1000)}}

    # the messages sent (SEND_MESSAGE 5) that wait for a recipient not connected then, by its seq: its next state
    # answer (66) hands them once; GET /_ws/messages?seq= shows them
    ws_held_messages = {}
    ws_authors = {}  # msg_id -> its sender's seq, for the read and delivered marks (9) that don't name it

    def ws_sync_messages(self):
        """The messages part of the state answer (66) for this connection's user."""
        with lock:
            held = Handler.ws_held_messages.pop(getattr(self, "ws_seq", None), [])
        return {"messages": held} if held else {}

    def ws_sync_chats(self):
        """The chats part of the state answer (66) for this connection's user: the chats the user is in, each with
        its name and avatar, its members ("users") and the user who made it ("admin")."""
        with lock:
            return {"chats": [dict({k: chat[k] for k in ("chat_id", "chat_name", "avatar_id", "avatar_bucket", "admin") if k in chat},
                                   users=list(chat["members"])) for chat in Handler.ws_chats.values()
                              if getattr(self, "ws_seq", None) in chat["members"]]}

    def ws_send_message(self, request):
        """The message, under the id the app gave it and dated now, goes as the type-5 event to the connections of the
        users in its "to"; the others get it in their next state answer. The reply gives the date (ts)."""
        if not isinstance(request, dict) or not request.get("msg_id"):
            return {"result": False, "code": 400, "error": "msg_id is needed"}
        message = dict(request, ts=int(time.time() * 1000) + Handler.clock_offset_ms)
        to = set(message.get("to") or [])
        reached = Handler.ws_event(to, 5, message)
        with lock:
            Handler.ws_authors[message["msg_id"]] = message.get("from")
            for seq in to - reached:
                Handler.ws_held_messages.setdefault(seq, []).append(message)
        return {"result": True, "code": 0, "response": {"ts": message["ts"]}}

    # UPDATE_MESSAGE_STATUS (9) {"msg_id", "status": "d" delivered or "r" read, "author": its sender's seq, when the app
    # knows it, else the sender of a message this server took}: the mark goes to the author's connections as the same
    # event; the state answer has no place for marks, so none is held
    def ws_message_status(self, request):
        if not isinstance(request, dict) or not request.get("msg_id"):
            return {"result": False, "code": 400, "error": "msg_id is needed"}
        author = request.get("author") or Handler.ws_authors.get(request["msg_id"])
        if author:
            self.ws_event({author}, 9, {"msg_id": request["msg_id"], "status": request.get("status")})
        return {"result": True, "code": 0, "response": {}}

    # DELETE_MESSAGE (49) {"msg_ids": [...]}: the user deleted its own copies of those messages (others keep theirs);
    # the ids each user deleted, by its seq: GET /_ws/deleted?seq= shows them
    ws_deleted = {}

    def ws_delete_message(self, request):
        if not isinstance(request, dict) or not isinstance(request.get("msg_ids"), list) or not request["msg_ids"]:
            return {"result": False, "code": 400, "error": "msg_ids are needed"}
        with lock:
            Handler.ws_deleted.setdefault(getattr(self, "ws_seq", None), []).extend(request["msg_ids"])
        return {"result": True, "code": 0, "response": {}}

    # MUTE_CHAT (33) {chat_id, mute, mute_exp}: the caller mutes or unmutes a chat (a group or one-to-one); the app keeps
    # the mute itself on this success, and nothing the server answers later carries it, so it is not stored
    def ws_mute_chat(self, request):
        if not request.get("chat_id"):
            return {"result": False, "code": 400, "error": "chat_id is needed"}
        return {"result": True, "code": 0, "response": {}}

    def ws_held_state(self, query):
        self.reply(200, {"messages": Handler.ws_held_messages.get((query.get("seq") or [""])[0], [])})

    def ws_deleted_state(self, query):
        self.reply(200, {"msg_ids": Handler.ws_deleted.get((query.get("seq") or [""])[0], [])})

    def ws_chat_state(self, query):
        chat = Handler.ws_chats.get((query.get("chat_id") or [""])[0])
        if chat is None:
            return self.reply(404, {"error": "no such chat"})
        self.reply(200, chat)


    # the phone book the app sends (SCAN_ADDRESS_BOOK_3 {"contacts": {internal id: {"phones": [...]}}}): each contact
    # whose number is an account of this server answers that user's legacy sequence as a friend ("fre"); an account
    # not yet on the legacy server gets its sequence now, as its own join would
    def ws_scan_address_book(self, request):
        found = {}
        with lock:
            for internal_id, contact in ((request or {}).get("contacts") or {}).items():
                for phone in (contact or {}).get("phones") or []:
                    msisdn = next((m for m in users if "".join(c for c in m if c.isdigit()) == "".join(c for c in phone if c.isdigit())), None)
                    if msisdn is None:
                        continue
                    seq = next((u["seq"] for u in Handler.legacy_users.values() if u["msisdn"] == msisdn), None)
                    if seq is None:
                        seq = "seq-" + uuid.uuid4().hex[:12]
                        Handler.legacy_users[seq] = {"seq": seq, "msisdn": msisdn, "token": secrets.token_hex(16),
                                                     "salt": secrets.token_hex(8), "base": {"fname": users[msisdn].get("givenName")}}
                    found.setdefault(str(internal_id), {})[seq] = "fre"
        return {"result": True, "code": 0, "response": {"users": found}}
    # the GIF search service (its API key is the remote config's; PUT /_gifs adds a GIF to its library)
    def put_gif(self, query):
        """PUT /_gifs?id=&tags=a,b with the GIF's bytes: a GIF the search service holds, found by its tags."""
        gif_id, data = (query.get("id") or [""])[0], self.raw.encode("utf-8", "surrogateescape")
        if not gif_id or not data.startswith(b"GIF"):
            return self.reply(422, {"error": "an id and a GIF's bytes are needed"})
        gifs[gif_id] = {"tags": [t.lower() for t in (query.get("tags") or [""])[0].split(",") if t], "data": data}
        self.reply(200, {"id": gif_id})

    def gif_results(self, query, ids):
        if not (query.get("key") or [""])[0]:
            return self.reply(401, {"error": "no api key"})
        base = "http://%s:%d/" % self.server.server_address[:2]
        media = lambda i: {"url": base + i + ".gif", "dims": [], "size": len(gifs[i]["data"])}
        self.reply(200, {"results": [{"id": i, "media": [{"gif": media(i), "tinygif": media(i)}]} for i in ids], "next": "0"})

    def search_gifs(self, query):
        term = (query.get("tag") or [""])[0].lower().strip()
        self.gif_results(query, [i for i, g in gifs.items() if term and (term in i.lower() or any(term in t for t in g["tags"]))])

    def trending_gifs(self, query):
        self.gif_results(query, list(gifs))

    def gifs_by_id(self, query):
        self.gif_results(query, [i for i in (query.get("ids") or [""])[0].split(",") if i in gifs])

    def gif_file(self, query):
        gif = gifs.get(self.path_id()[:-len(".gif")] if self.path_id().endswith(".gif") else None)
        if gif is None:
            return self.reply(404, {"error": "no such gif"})
        self.send_response(200)
        self.send_header("Content-Type", "image/gif")
        self.send_header("Content-Length", str(len(gif["data"])))
        self.end_headers()
        self.wfile.write(gif["data"])
    # content collections (collection-manager): a collection is an m4 entity (its preview) and the m4 items it holds
    def put_collection(self, query):
        request = self.body()
        if not isinstance(request.get("payload"), dict) or not isinstance(request.get("items"), list):
            return self.reply(400, {"error": "payload and items are required"})
        collections[self.path_id()] = {"type": "collection", "entityId": self.path_id(), "payload": request["payload"],
                                       "attributes": request.get("attributes") or {}, "items": request["items"]}
        self.reply(200, collections[self.path_id()])

    def list_collections(self, query):
        held = [{k: v for k, v in c.items() if k != "items"} for c in collections.values()]
        if self.path.split("?")[0].endswith("/suggested"):
            held = held[:int((query.get("num") or ["3"])[0])]
        self.reply(200, held)

    def get_collection(self, query):
        collection = collections.get(self.path_id())
        if collection is None:
            return self.reply(404, {"error": "no such collection"})
        if "/collections/details/" in self.path:
            return self.reply(200, collection["items"])
        self.reply(200, {k: v for k, v in collection.items() if k != "items"})

    # suggested official accounts: the held accounts whose content is a suggestion, as m4 entities
    def suggested_official_accounts(self, query):
        self.reply(200, [{"type": "officialAccount", "entityId": i, "payload": a["content"], "attributes": {}}
                         for i, a in sorted(official_accounts.items())
                         if a["content"].get("templateId") == "suggestedOfficialAccount"])
    # the server's clock: its time is this machine's (the device's) plus clock_offset_ms, which the legacy session
    # tells the app (timestamp_diff) and its state times carry; PUT /_clock {"offset_ms": n} sets it
    clock_offset_ms = 0

    def put_clock(self, query):
        Handler.clock_offset_ms = int(self.body().get("offset_ms") or 0)
        self.reply(200, {"offset_ms": Handler.clock_offset_ms})

    # front-end events: a batch from the caller's app; its location_update events tell where the caller's device is
    # (the batch's client location), kept as the user's place the map shows (GET /_location?msisdn= reads it)
    def put_events(self, query):
        msisdn, batch = self.caller(), self.body()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        place = (batch.get("client") or {}).get("location") or {}
        located = any(e.get("name") == "location_update" for e in batch.get("events") or [])
        if located and all(isinstance(place.get(k), (int, float)) for k in ("latitude", "longitude")):
            users.setdefault(msisdn, {"veonId": str(uuid.uuid4()), "jid": None, "isEmailVerified": False})["location"] = {
                "latitude": place["latitude"], "longitude": place["longitude"],
                "at": time.strftime("%Y-%m-%dT%H:%M:%S.0Z", time.gmtime())}
        self.reply(204, None)

    def get_location(self, query):
        user = users.get((query.get("msisdn") or [""])[0])
        self.reply(200 if user and user.get("location") else 404, (user or {}).get("location") or {"error": "no location"})


ROUTES = {
    ("GET", "/wayf/idm/v02/services"): Handler.services,
    ("POST", "/api/v1/verify/sms/otp/send"): Handler.send_sms,
    ("POST", "/api/v1/verify/sms/otp/prove"): Handler.prove_sms,
    ("POST", "/api/v1/verify/2fa/email/otp/send"): Handler.send_2fa_email,
    ("POST", "/api/v1/verify/2fa/email/otp/prove"): Handler.prove_2fa_email,
    ("POST", "/api/v1/verify/email/otp/send"): Handler.send_email,
    ("POST", "/api/v1/verify/email/otp/prove"): Handler.prove_email,
    ("GET", "/_outbox"): Handler.read_outbox,
    ("GET", "/_requests"): Handler.read_requests,
    ("POST", "/api/v1/account"): Handler.create_account,
    ("POST", "/idm/v02/token/refresh"): Handler.refresh,
    ("PUT", "/idm/v02/userinfo"): Handler.update_user,
    ("DELETE", "/idm/v02/userinfo"): Handler.delete_user,
    ("POST", "/idm/v02/logout"): Handler.logout,
    ("PUT", "/_tokens"): Handler.put_token_lifetime,
    ("GET", "/consents/v01/app/consents"): Handler.consents,
    ("GET", "/consents/v01/app/decisions"): Handler.get_decisions,
    ("POST", "/consents/v01/app/decisions"): Handler.set_decisions,
    ("POST", "/feedback/v1/passive"): Handler.post_passive,
    ("GET", "/feedback/v1/passive"): Handler.list_passive,
    ("PUT", "/feedback/v1/campaigns"): Handler.put_campaign,
    ("GET", "/feedback/v1/campaigns"): Handler.get_campaign,
    ("POST", "/feedback/v1/campaigns/feedback"): Handler.post_campaign_feedback,
    ("PUT", "/feedback/v1/campaigns/feedback"): Handler.put_campaign_feedback,
    ("GET", "/feedback/v1/campaigns/feedback"): Handler.list_campaign_feedback,
    ("GET", "/offers/channels"): Handler.get_channels,
    ("PUT", "/offers/channels"): Handler.put_channels,
    ("POST", "/offers/subscriptions"): Handler.subscribe,
    ("DELETE", "/offers/subscriptions"): Handler.subscribe,
    ("GET", "/cms/feeds-service/publisher-feeds/v01/user-feeds"): Handler.get_feed,
    ("PUT", "/cms/feeds-service/publisher-feeds/v01/user-feeds"): Handler.put_feed,
    ("GET", "/remoteconfig"): Handler.get_remote_config,
    ("PUT", "/remoteconfig"): Handler.put_remote_config,
    ("POST", "/avatars/*"): Handler.post_avatar,
    ("GET", "/avatars"): Handler.get_avatar,
    ("GET", "/ws"): Handler.websocket,
    ("POST", "/_ws/push"): Handler.ws_push,
    ("GET", "/_ws"): Handler.ws_state,
    ("GET", "/cms/cms-publisher-hot-engine/cms/v01/posts/*"): Handler.get_post,
    ("PUT", "/cms/cms-publisher-hot-engine/cms/v01/posts/*"): Handler.put_post,
    ("GET", "/cms/official-accounts/oam/v01/official-accounts/*"): Handler.get_official_account,
    ("PUT", "/cms/official-accounts/oam/v01/official-accounts/*"): Handler.put_official_account,
    ("GET", "/cms/cms-publisher-hot-engine/cms/v01/messages"): Handler.get_messages,
    ("POST", "/cms/user-interaction/subscription"): Handler.follow,
    ("DELETE", "/cms/user-interaction/subscription"): Handler.follow,
    ("GET", "/_followed"): Handler.get_followed,
    ("GET", "/map/v1/location/sharing"): Handler.get_location_sharing,
    ("PUT", "/map/v1/location/sharing"): Handler.put_location_sharing,
    ("POST", "/v01/orders"): Handler.create_order,
    ("GET", "/v01/orders"): Handler.list_orders,
    ("GET", "/_orders"): Handler.list_orders,
    ("GET", "/v01/payment-methods"): Handler.get_payment_options,
    ("PUT", "/_payment-methods"): Handler.put_payment_options,
    ("GET", "/cms/cms-publisher-hot-engine/cms/v01/m4/posts/*"): Handler.get_post_m4,
    ("POST", "/v01/payments"): Handler.create_payment,
    ("GET", "/v01/payments/*"): Handler.get_payment,
    ("PATCH", "/v01/payments/*"): Handler.get_payment,
    ("DELETE", "/v01/payments/*"): Handler.get_payment,
    ("PUT", "/_payments/paid"): Handler.set_paid,
    ("GET", "/_payments"): Handler.list_payments,
    ("PATCH", "/mgm2/api/v02/invitations"): Handler.complete_invitation,
    ("GET", "/_invitations"): Handler.list_completed_invitations,
    ("PUT", "/_services"): Handler.put_service_urls,
    ("GET", "/_legacy_users"): Handler.list_legacy_users,
    ("PUT", "/s3"): Handler.put_s3_object,
    ("GET", "/_s3"): Handler.get_s3_object,
    ("PUT", "/_location"): Handler.put_location,
    ("GET", "/map/v1/friends"): Handler.map_friends,
    ("GET", "/map/v1/officialaccounts"): Handler.map_official_accounts,
    ("POST", "/mgm2/api/v02/invitations"): Handler.make_invitation,
    ("GET", "/mgm2/api/v02/invitation-limit"): Handler.invitation_limit,
    ("GET", "/_invitations/made"): Handler.list_made_invitations,
    ("PUT", "/mgm2/api/v02/invitations/*"): Handler.send_sms_invitation,
    ("GET", "/_invitations/sms"): Handler.list_sms_invitation,
    ("GET", "/v01/client-token"): Handler.client_token,
    ("GET", "/braintree/configuration"): Handler.gateway_configuration,
    ("POST", "/braintree/client_api/v1/payment_methods/credit_cards"): Handler.gateway_tokenize,
    ("POST", "/_3ds/acs"): Handler.acs,
    ("POST", "/v01/payment-method"): Handler.add_payment_option,
    ("DELETE", "/v01/payment-method"): Handler.change_payment_option,
    ("PUT", "/v01/payment-method"): Handler.change_payment_option,
    ("GET", "/_payment-methods"): Handler.list_payment_options,
    ("GET", "/v01/orders/*"): Handler.get_order,
    ("PUT", "/_orders/status"): Handler.set_order_status,
    ("GET", "/_ws/chats"): Handler.ws_chat_state,
    ("GET", "/_ws/messages"): Handler.ws_held_state,
    ("GET", "/_ws/deleted"): Handler.ws_deleted_state,
    ("PUT", "/_gifs"): Handler.put_gif,
    ("GET", "/tenor/search"): Handler.search_gifs,
    ("GET", "/tenor/trending"): Handler.trending_gifs,
    ("GET", "/tenor/gifs"): Handler.gifs_by_id,
    ("GET", "/tenor/media/*"): Handler.gif_file,
    ("PUT", "/cms/collection-manager/oam/v01/collections/*"): Handler.put_collection,
    ("GET", "/cms/collection-manager/oam/v01/collections"): Handler.list_collections,
    ("GET", "/cms/collection-manager/oam/v01/collections/suggested"): Handler.list_collections,
    ("GET", "/cms/collection-manager/oam/v01/collections/*"): Handler.get_collection,
    ("GET", "/cms/collection-manager/oam/v01/collections/details/*"): Handler.get_collection,
    ("GET", "/cms/official-accounts/oam/v01/official-accounts/suggested/list"): Handler.suggested_official_accounts,
    ("PUT", "/_clock"): Handler.put_clock,
    ("PUT", "/front-end-events/fee/v01/events"): Handler.put_events,
    ("GET", "/_location"): Handler.get_location,
}

completed_invitations = {}  # invitation id -> msisdns of the users who completed it (mgm)
invitations_made = {}  # msisdn -> codes of the invitations that user made (mgm)
sms_invitations = {}  # invitation code -> the SMS invitation sent for it (text, recipients) (mgm)
gifs = {}  # GIF id -> {"tags", "data"}: the GIF search service's library (PUT /_gifs)
endpoint_urls = {}  # service name -> the base url discovery gives for it (set by PUT /_services; else this server)
INVITATIONS_PER_DAY = 10

if __name__ == "__main__":
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else int(os.environ.get("BACKEND_PORT", 8080))
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
