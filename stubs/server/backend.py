#!/usr/bin/env python3
"""Stand-in for the app's own backend, which can't be had: one small HTTP server on 127.0.0.1 (port 8080, or
$BACKEND_PORT) answering the endpoints that the launch path calls first, from what it is sent and what it holds.

- discovery (wayf/idm/v02/services): the service map, every entry pointing at this server;
- SMS and e-mail one-time passwords (api/v1/verify/...) and account creation (api/v1/account: the SMS proof and
  the user's names give tokens): the sign-in service is only a plain stand-in: a code is
  "sent" into this server's outbox (GET /_outbox?to=<msisdn or address> shows the last one) and only that code
  is accepted;
- token management (idm/v02/token/refresh), user info (PUT/DELETE idm/v02/userinfo) and logout (idm/v02/logout);
- consents (consents/v01/app/consents and decisions, with an ETag);
- the feedback-form SDK (feedback/v1/...): answered passive forms (POST passive?id=, a resent id is taken once; listed by GET passive?formId=),
  campaigns with their forms (PUT campaigns?id= stores one, GET campaigns?id= reads it back) and each campaign's
  feedback (POST campaigns/feedback?campaignId= creates it, PUT campaigns/feedback?id= updates it, GET
  campaigns/feedback?campaignId= lists it);
- what requests carried (GET /_requests?path=<path>: the method and headers of each request made to that path);
- the offers content service (offers/channels): a country's channels (GET channels?country=, with the ids of the
  channels the caller follows: none, as the subscriptions endpoints are not served yet; PUT channels?country= sets
  that country's list) as the server holds them;
- the user feed (cms/feeds-service/publisher-feeds/v01/user-feeds?country=): the country's feed items as the server
  holds them (GET), set by whoever runs the server (PUT a JSON list of items);
- remote config (remoteconfig): the parameter values the app's remote config fetch activates (GET), set by
  whoever runs the server (PUT a JSON object of parameter names and string values; null removes one).
State lives in memory for the server's lifetime. Usage: python3 stubs/server/backend.py [--port N]
"""
import json
import os
import secrets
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
    return {"access_token": access, "refresh_token": refresh, "expires_in": TOKEN_LIFETIME_SECONDS,
            "token_type": "bearer", "status": "active"}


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
        self.raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        with lock:
            received.setdefault(path, []).append({"method": method, "headers": dict(self.headers.items())})
            handler = ROUTES.get((method, path))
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
        self.reply(200, {"endpoints": {name: {"url": base} for name in SERVICES}, "country": country_of(msisdn)})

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
            return self.reply(401, {"error": "invalid refresh token"})
        self.reply(200, issue_tokens(msisdn))

    def update_user(self, query):
        msisdn = self.caller()
        if msisdn is None:
            return self.reply(401, {"error": "unauthorized"})
        user = users.setdefault(msisdn, {"veonId": str(uuid.uuid4()), "jid": None, "isEmailVerified": False})
        for key, value in self.body().items():
            if key in ("givenName", "lastName", "email"):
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
        self.reply(200, {"channels": channels.get(country, []), "myChannels": []})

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
        if not country or not isinstance(request, list):
            return self.reply(400, {"error": "country and a list of items are required"})
        feeds[country] = request
        self.reply(200, feeds[country])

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
    ("GET", "/cms/feeds-service/publisher-feeds/v01/user-feeds"): Handler.get_feed,
    ("PUT", "/cms/feeds-service/publisher-feeds/v01/user-feeds"): Handler.put_feed,
    ("GET", "/remoteconfig"): Handler.get_remote_config,
    ("PUT", "/remoteconfig"): Handler.put_remote_config,
}

if __name__ == "__main__":
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else int(os.environ.get("BACKEND_PORT", 8080))
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
