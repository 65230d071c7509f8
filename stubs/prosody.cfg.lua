-- prosody (Debian's XMPP server) for the party chat, on loopback, with its data under /tmp.
run_as_root = true
daemonize = false
pidfile = "/tmp/pba-prosody/prosody.pid"
data_path = "/tmp/pba-prosody"
certificates = "/tmp/pba-prosody"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix" }
modules_disabled = { "s2s"; "tls" }
log = { info = "/tmp/pba-prosody/prosody.log" }
VirtualHost "localhost"
