-- Stand-in for the XMPP server's contact discovery service (a prosody module, the component user.<domain>): answers the
-- app's <query xmlns='urn:xmpp:veon:discovery:0' bid= expire=><contact id=><address uri='seq:N'/></contact></query>
-- get with an empty result, then pushes what it found in a message to the asking resource:
-- <discovery xmlns='urn:xmpp:veon:discovery:0'><contact jid='(contact id)'><item value='seq:N'><tag value='xmpp:N@domain'/>
-- </item></contact></discovery>. A seq (a user's number) belongs to the account of the same name on the domain, if
-- prosody holds one; contacts without an account are left out.
local st = require "util.stanza";
local usermanager = require "core.usermanager";

local xmlns = "urn:xmpp:veon:discovery:0";
local domain = module.host:match("^user%.(.+)$") or module.host;

module:hook("iq/host", function (event)
	local origin, stanza = event.origin, event.stanza;
	local query = stanza:get_child("query", xmlns);
	if stanza.attr.type ~= "get" or not query or not origin.username then return; end
	origin.send(st.reply(stanza):tag("query", { xmlns = xmlns }));
	local found = st.message({ from = module.host, to = stanza.attr.from, id = stanza.attr.id .. "-discovery" })
		:tag("discovery", { xmlns = xmlns });
	for contact in query:childtags("contact") do
		for address in contact:childtags("address") do
			local seq = (address.attr.uri or ""):match("^seq:(.+)$");
			if seq and usermanager.user_exists(seq, domain) then
				found:tag("contact", { jid = contact.attr.id }):tag("item", { value = address.attr.uri })
					:tag("tag", { value = "xmpp:" .. seq .. "@" .. domain }):up():up():up();
			end
		end
	end
	module:send(found);
	return true;
end);
