#!/usr/bin/env bash
# Unzips each copied AAR: classes.jar (and libs/*.jar) into target/classes, res/ and the manifest
# into target/aar-res/NAME/. Writes target/aar-res/packages.txt with each library's package.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-res tmp-aar && mkdir -p aar-res classes
for aar in aars/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "tmp-aar/$name" "aar-res/$name"
    unzip -qo "$aar" -d "tmp-aar/$name"
    for jar in "tmp-aar/$name/classes.jar" "tmp-aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
    done
    cp "tmp-aar/$name/AndroidManifest.xml" "aar-res/$name/"
    if [ -d "tmp-aar/$name/res" ] && [ -n "$(ls -A "tmp-aar/$name/res")" ]; then
        cp -r "tmp-aar/$name/res" "aar-res/$name/"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "tmp-aar/$name/AndroidManifest.xml" | head -1 >> aar-res/packages.txt
    fi
done
rm -rf tmp-aar
# The test-only AARs' classes go to target/test-libs, which the app's tests add to their class path.
mkdir -p test-libs
for aar in test-aars/*.aar; do
    unzip -p "$aar" classes.jar > tmp-classes.jar
    unzip -qo tmp-classes.jar -d test-libs -x 'META-INF/*'
done
rm -f tmp-classes.jar
