#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar-files (their classes go to target/classes),
# compiles src/main/res with the support AARs' res/ into R classes and a resource apk, and tells
# Robolectric where they are. Usage: build/aapt.sh OUTDIR (the build passes target/).
set -eu
out=$(realpath -m "$1")
aars=$PWD/target/aars
if [ "$out" = "$PWD/target" ]; then
  mkdir -p target/classes
  for f in $(cd target/aar-files && find . -name '*.aar'); do
    d=$aars/${f%.aar} a=$PWD/target/aar-files/$f
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd target/classes && jar xf "$j")
    done
  done
fi
res=(-S src/main/res)
pkgs=()
for r in $(find "$aars" -mindepth 1 -type d -name res -path '*/com/android/support/*' | sort); do
  [ -n "$(ls -A "$r")" ] || continue
  res+=(-S "$r")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$r")/AndroidManifest.xml" | head -1))
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.norrato.microclouds.mycasting
PROPS
