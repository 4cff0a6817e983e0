-- Stand-in for the XMPP server's "jingleturn" credentials service (a prosody module): answers the app's
-- <query xmlns='urn:xmpp:jingleturn:avatar'/> get, sent to the component jingleturn.<domain>, with time-limited avatar
-- storage credentials, TURN REST style: username "<expiry>:<user>", password Base64(HMAC-SHA1(secret, username)),
-- for the backend stand-in's avatar storage (stubs/server/backend.py checks them with the same secret); and the
-- <query xmlns='urn:xmpp:jingleturn:turn' protocol='udp'/> get with TURN credentials of the same form for the calls'
-- media (no TURN server runs here: the media engine is a stand-in).
local st = require "util.stanza";
local hashes = require "util.hashes";
local base64 = require "util.encodings".base64;

local secret = module:get_option_string("jingleturn_secret", "veon-local-storage");
local ttl = module:get_option_number("jingleturn_ttl", 3600);
local avatar_uri = module:get_option_string("jingleturn_avatar_uri", "http://127.0.0.1:8080/avatars");
local turn_uri = module:get_option_string("jingleturn_turn_uri", "turn:127.0.0.1:3478");

module:hook("iq/host", function (event)
	local origin, stanza = event.origin, event.stanza;
	local query = stanza:get_child("query", "urn:xmpp:jingleturn:avatar") or stanza:get_child("query", "urn:xmpp:jingleturn:turn");
	if stanza.attr.type ~= "get" or not query or not origin.username then return; end
	local username = string.format("%d:%s", os.time() + ttl, origin.username);
	local uri = query.attr.xmlns == "urn:xmpp:jingleturn:turn" and turn_uri .. "?transport=" .. (query.attr.protocol or "udp") or avatar_uri;
	origin.send(st.reply(stanza):tag("query", { xmlns = query.attr.xmlns, ttl = tostring(ttl),
		uri = uri, username = username, password = base64.encode(hashes.hmac_sha1(secret, username)) }));
	return true;
end);
