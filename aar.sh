#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars holds, puts their classes
# into target/classes (on the compile and test class paths), makes R for the app and every AAR
# package with aapt, with the resource APK that Robolectric reads (target/res.ap_).
set -e
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes
res=()
pkgs=()
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
    done
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F res.ap_
javac -nowarn -d classes $(find gen -name R.java)
