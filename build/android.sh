#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run from the project root at generate-sources:
# puts each AAR's classes on the class path (target/classes), makes R for the app and every library
# with aapt plus the resource package Robolectric reads, and builds the native stand-in.
# Arguments: the framework-res.apk to link against, the JDK home (for the JNI headers).
set -euo pipefail
framework=$1
jdk=$2
out=target
mkdir -p $out/classes $out/test-classes/com/android/tools $out/generated-sources/r $out/native

res_args=()
packages=()
for aar in $out/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d $out/classes
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$extra" \
  -J $out/generated-sources/r -F $out/resources.ap_

cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=photo.villa.editor.racingcar
PROPS

gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" \
  -o $out/native/libMakSekure.so stubs/native/MakSekure.c
