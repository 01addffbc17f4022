#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/classes, target/test-classes) and runs Debian's aapt once to make R for the
# app and every library, plus the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar

stamp=$T/aar/.stamp
if [ ! -f $stamp ] || [ -n "$(find $T/aars $T/test-aars -newer $stamp -name '*.aar' 2>/dev/null)" ]; then
  rm -rf $T/aar/*
  for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d $T/classes 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      # aapt v1 does not know three aapt2-only spellings used inside the AARs.
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  for aar in $T/test-aars/*.aar; do
    d=$T/aar/test-$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" classes.jar -d "$d"
    unzip -q -o "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d $T/test-classes 2>/dev/null || true
  done
  touch $stamp
fi

res_args=(-S src/main/res)
pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res_args[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

# The binding classes that the databinding compiler would write (stubs/databinding/genbinding.py).
rm -rf $T/generated-sources/databinding
python3 stubs/databinding/genbinding.py src/main/res src/main/java $T/generated-sources/databinding com.sk.trade
