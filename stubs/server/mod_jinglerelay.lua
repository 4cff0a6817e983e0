-- Stand-in for the XMPP server's routing of call signalling (a prosody module): the app sends its Jingle IQs
-- (<jingle xmlns='urn:xmpp:jingle:1'/>) to the peer's bare jid; the server hands them to the peer's online resource
-- of the highest priority. Without one, prosody answers for the account as it otherwise would.
module:hook("iq/bare", function (event)
	local stanza = event.stanza;
	if stanza.attr.type ~= "set" or not stanza:get_child("jingle", "urn:xmpp:jingle:1") then return; end
	local user = prosody.bare_sessions[stanza.attr.to];
	local best;
	for _, session in pairs(user and user.sessions or {}) do
		if session.presence and (not best or (session.priority or 0) > (best.priority or 0)) then best = session; end
	end
	if not best then return; end
	best.send(stanza);
	return true;
end, 1);
