#!/bin/bash
# Installs (if missing), configures and starts Debian's prosody on localhost for the app's XMPP
# connection, and registers the test user. Safe to run more than once.
#   PROSODY_DIR   where the config, data and logs go (default /tmp/veon-prosody)
#   XMPP_USER     test account's local part (default test), XMPP_PASSWORD its password/token
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
PROSODY_DIR=${PROSODY_DIR:-/tmp/veon-prosody}
XMPP_USER=${XMPP_USER:-test}
XMPP_PASSWORD=${XMPP_PASSWORD:-test-token}
export PROSODY_DATA="$PROSODY_DIR/data"

if ! command -v prosody >/dev/null 2>&1; then
    SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
    $SUDO apt-get update -qq
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq prosody
    # The package starts its own service with the default config; ours takes its place.
    $SUDO service prosody stop >/dev/null 2>&1 || true
fi

mkdir -p "$PROSODY_DATA" "$PROSODY_DIR/certs"
cp "$HERE/veon.cfg.lua" "$PROSODY_DIR/prosody.cfg.lua"
mkdir -p "$PROSODY_DIR/plugins" && cp "$HERE/../../stubs/server/"mod_*.lua "$PROSODY_DIR/plugins/"
CFG="$PROSODY_DIR/prosody.cfg.lua"

# Already running with our config?
if [ -f "$PROSODY_DATA/prosody.pid" ] && kill -0 "$(cat "$PROSODY_DATA/prosody.pid")" 2>/dev/null; then
    echo "prosody already running (pid $(cat "$PROSODY_DATA/prosody.pid"))"
else
    # A prosody this script launches starts on empty data: no accounts or archives of an earlier run.
    find "$PROSODY_DATA" -mindepth 1 -delete
    nohup prosody --config "$CFG" >"$PROSODY_DATA/stdout.log" 2>&1 &
    echo $! >"$PROSODY_DIR/prosody.launcher.pid"
fi

# Wait for the client port.
i=0
until (echo >/dev/tcp/127.0.0.1/5222) 2>/dev/null || nc -z 127.0.0.1 5222 2>/dev/null; do
    i=$((i + 1))
    if [ $i -gt 50 ]; then
        echo "prosody did not open port 5222; see $PROSODY_DATA" >&2
        cat "$PROSODY_DATA/stdout.log" "$PROSODY_DATA/prosody.err" 2>/dev/null >&2 || true
        exit 1
    fi
    sleep 0.2
done

# (Re)register the test user; prosodyctl register overwrites the password of an existing account.
prosodyctl --config "$CFG" register "$XMPP_USER" localhost "$XMPP_PASSWORD"
# A second user for the tests to chat with the app's user.
prosodyctl --config "$CFG" register friend localhost friend-token
# The account the server's headlines come from (ListenForHeadlineMessageUseCase takes those to its own address).
prosodyctl --config "$CFG" register headlines localhost headlines-token
# A second account, named by its phone number (seq), for the other party of a call.
prosodyctl --config "$CFG" register "${XMPP_PEER:-79005550101}" localhost "${XMPP_PEER_PASSWORD:-peer-token}"
echo "prosody up on 127.0.0.1:5222, user $XMPP_USER@localhost"
