#!/bin/bash
# 解开 target/aar 下的 AAR：classes.jar 进 classes/，res 与包名交给 aapt 生成 R
set -e
mkdir -p classes generated-sources/r test-classes/com/android/tools
res=() pkgs=()
for aar in aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
printf "android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/AndroidManifest.xml\n" "$PWD" "$(cd ../src/main && pwd)" > test-classes/com/android/tools/test_config.properties
