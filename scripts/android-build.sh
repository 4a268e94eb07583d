#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (classes onto the class path, res/ to aapt),
# makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
t=${2:-$base/target}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"
res_args=()
pkgs=(com.velvivan.imepaysdk) # the bundled IME pay module's fragments import its own R
unpack() { # aar, classes dir
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar); d=$t/aar-x/$name
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/*'; done
  return 0
}
# material's resources first: the first -S wins on duplicates
for aar in $(ls "$t"/aars/main/*.aar | sort -t/ -k1 | awk '/material/{print; next} {rest[NR]=$0} END{for (i in rest) print rest[i]}'); do
  unpack "$aar" "$t/classes"
  d=$t/aar-x/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.soldedor.midasecademy
P
