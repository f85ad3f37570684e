#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aars on the class path and makes R and target/resources.ap_ with aapt.
set -e
cd "$(dirname "$0")/.."
B=$(pwd); T=$B/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=model.sh.com.libmodel
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); d=$T/aars/$name
  if [ ! -f "$d.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    out=$T/classes; case "$name" in androidx.test.*) out=$T/test-classes;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
    touch "$d.done"
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ "$p" = com.tencent.bugly.nativecrashreport ] || pkgs=$pkgs:$p
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.sh.schoolseller
PROPS
