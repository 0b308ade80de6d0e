#!/usr/bin/env bash
# Makes the self-signed certificate that the stand-in servers in stubs/ present for the app's
# host names, a key store for the servers and a trust store for the app's JVM.
set -euo pipefail
out=${1:-target/stand-in}
mkdir -p "$out"
[ -f "$out/truststore.p12" ] && exit 0
keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=www.racing-news.example" \
  -ext "SAN=dns:www.racing-news.example,dns:auth.example,dns:auth.identity-provider.example,dns:localhost" \
  -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stand-in -keystore "$out/keystore.p12" -storepass changeit -file "$out/stand-in.cer"
keytool -importcert -noprompt -alias stand-in -file "$out/stand-in.cer" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
