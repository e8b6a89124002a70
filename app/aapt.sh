#!/usr/bin/env bash
# Makes R (gdwh.jxmy, britenex.buddha and each library's package) and the resource APK from
# ../src/main/res and the libraries' res, and tells Robolectric where they are.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
libs="$top/android-libs/target/aar-res"
out="$app/target"
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=()
for res in "$libs"/*/res; do args+=(-S "$res"); done
packages=$(paste -sd: "$libs/packages.txt")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$packages:britenex.buddha" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=gdwh.jxmy
PROPS
