-- Prosody configuration for the app's XMPP connection on this machine (localhost only).
-- Written for Debian's prosody 0.12. setup.sh copies it to $PROSODY_DIR and starts prosody with it.
-- The modules are those the app's stanzas and IQs need:
--   roster, presence, disco, ping (XEP-0199), carbons (XEP-0280), mam (XEP-0313, "urn:xmpp:mam:2",
--   history fetch), vcard (vcard-temp, XEP-0054: a user's vCard kept as the user's client set it),
--   lastactivity (jabber:iq:last, last seen), offline (messages to offline users), smacks (XEP-0198),
--   receipts and chat markers travel inside messages and need no module.

local data_dir = os.getenv("PROSODY_DATA") or "/tmp/veon-prosody/data"

data_path = data_dir
pidfile = data_dir .. "/prosody.pid"

-- setup.sh runs prosody in the foreground in the background of the shell, as root in CI.
daemonize = false
run_as_root = true

admins = { }

modules_enabled = {
    "roster";
    "saslauth";
    "disco";
    "carbons";
    "pep";
    "private";
    "vcard";
    "mam";
    "ping";
    "lastactivity";
    "offline";
    "smacks";
    "blocklist";
    "time";
    "version";
    "uptime";
    "register";
    "admin_shell";
    -- a stand-in (stubs/server/mod_jinglerelay.lua): Jingle IQs to a bare jid reach the user's resource.
    "jinglerelay";
}

-- setup.sh copies the stand-in modules there.
plugin_paths = { data_dir .. "/../plugins" }

modules_disabled = {
    "s2s";
}

-- Accounts are made by setup.sh with prosodyctl; clients may not register themselves.
allow_registration = false

-- Local connections only, without TLS: the client signs in with PLAIN over 127.0.0.1.
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"

storage = "internal"

-- Message archive: keep every chat message, archive on by default for every contact.
archive_expires_after = "1w"
default_archive_policy = true
max_archive_query_results = 100

log = {
    info = data_dir .. "/prosody.log";
    error = data_dir .. "/prosody.err";
}

VirtualHost "localhost"

-- The credentials service the app asks at jingleturn.<domain>: a stand-in (stubs/server/mod_jingleturn.lua).
Component "jingleturn.localhost" "jingleturn"

-- The contact discovery service the app asks at user.<domain>: a stand-in (stubs/server/mod_veondiscovery.lua).
Component "user.localhost" "veondiscovery"
