#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar (classes.jar, res, manifest), then compiles src/main/res with every unpacked AAR's res (Debian's aapt) into target/app.apk and
# writes R.java for the app, each AAR's package and the other packages whose R the code reads.
# $1: the build's flavour, written as the string resource VERSION_TYPE.
set -euo pipefail
cd "$(dirname "$0")/.."
flavour=${1:-}
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  [ -f "$dir/classes.jar" ] || (cd "$dir" && jar cf classes.jar -C "$(mktemp -d)" .)
done
gen=target/generated-sources/r
flav=target/generated-res/values
rm -rf "$gen" && mkdir -p "$gen" "$flav"
cat > "$flav/version_type.xml" <<XML
<?xml version="1.0" encoding="utf-8"?>
<resources><string name="VERSION_TYPE" translatable="false">$flavour</string></resources>
XML
args=(-S src/main/res -S target/generated-res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs=com.xys.libzxing:com.dorsario.lock.library:com.dorsario.lock.sdk
for dir in target/aar/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ "$(basename "$dir")" = monitor ] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "${dir}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/app.apk \
  --extra-packages "$pkgs"
