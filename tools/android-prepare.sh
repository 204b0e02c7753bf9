#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): what the Android Gradle plugin would do.
# 1. unzips each AAR's classes into target/classes (main) or target/test-classes (test-only AARs);
# 2. filters the AARs' resources for Debian's aapt v1 (tools/aapt-filter.py);
# 3. aapt makes the app's R.java, R.txt and resources.ap_ (binary resources for Robolectric);
# 4. tools/gen-lib-r.py makes one R class per AAR package with the final ids;
# 5. writes Robolectric's test_config.properties.
# Usage: android-prepare.sh BASEDIR TARGET
set -euo pipefail
base=$1; target=$2
pkg=com.solvovo.passenger.android
fw=/usr/share/android-framework-res/framework-res.apk
aapt_dir=$target/aapt
mkdir -p "$target/classes" "$target/test-classes" "$aapt_dir/res" "$aapt_dir/aar" "$aapt_dir/assets" "$target/generated-sources/r"

unpack() { # unpack AAR DEST_CLASSES
  local aar=$1 dest=$2 name stamp tmp
  name=$(basename "$aar" .aar)
  stamp=$aapt_dir/aar/$name.done
  [ -f "$stamp" ] && return 0
  tmp=$aapt_dir/aar/$name
  rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  if [ -f "$tmp/classes.jar" ]; then unzip -q -o "$tmp/classes.jar" -d "$dest"; fi
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  rm -f "$dest/META-INF/MANIFEST.MF"
  rm -f "$tmp/classes.jar"; rm -rf "$tmp/libs" "$tmp/jni"
  touch "$stamp"
}
for aar in "$target"/aar/main/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

# resources of the main AARs, filtered for aapt v1
if [ ! -f "$aapt_dir/filtered.done" ]; then
  rm -rf "$aapt_dir/res"; mkdir -p "$aapt_dir/res"
  aapt dump resources "$fw" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([^:]*\):.*/\1/p' > "$aapt_dir/framework-attrs.txt"
  for aar in "$target"/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "$aapt_dir/aar/$name/res" ] || continue
    [ -n "$(ls -A "$aapt_dir/aar/$name/res")" ] || continue
    cp -r "$aapt_dir/aar/$name/res" "$aapt_dir/res/$name"
  done
  python3 "$base/tools/aapt-filter.py" "$aapt_dir/framework-attrs.txt" "$aapt_dir"/res/*
  touch "$aapt_dir/filtered.done"
fi

rm -rf "$aapt_dir/assets"; mkdir -p "$aapt_dir/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$aapt_dir/assets/"
for d in "$aapt_dir"/aar/*/assets; do [ -d "$d" ] && cp -rn "$d/." "$aapt_dir/assets/"; done

args=()
for d in "$aapt_dir"/res/*; do [ -d "$d" ] && args+=(-S "$d"); done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package "$pkg" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$aapt_dir/assets" -I "$fw" \
  -J "$target/generated-sources/r" --output-text-symbols "$aapt_dir" -F "$target/resources.ap_"

python3 "$base/tools/gen-lib-r.py" "$aapt_dir/R.txt" "$target/generated-sources/r" "$pkg" "$aapt_dir"/aar/*/

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$aapt_dir/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
