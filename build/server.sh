#!/usr/bin/env bash
# Starts the server replacement (stubs/server) on 127.0.0.1:80 and :443. Usage: build/server.sh
# TARGETDIR. The https certificate is made here once, for every host in stubs/hosts.
set -eu
dir=$1/server
mkdir -p "$dir"
if [ ! -f "$dir/keystore.p12" ]; then
  san=$(awk '$1 == "127.0.0.1" {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
  keytool -genkeypair -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass changeit \
    -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "san=$san,ip:127.0.0.1" -noprompt >/dev/null
fi
exec java -cp "$1/server-classes" stubserver.Server "$dir/keystore.p12" changeit "$dir"
