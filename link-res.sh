#!/bin/bash
# Maven runs this at generate-sources: it unpacks the AARs that Maven copied to target/aar (and
# target/aar-test), puts each classes.jar on the class path and links all resources with Debian's
# aapt, writing R for the app and for each library package, and target/res.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt > /dev/null && [ -f $FRAMEWORK ] || { echo "needs: apt-get install aapt android-framework-res"; exit 1; }
res=()
pkgs=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    classes=target/classes
    [[ $aar == target/aar-test/* ]] && classes=target/test-classes
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    mkdir -p $classes
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -I $FRAMEWORK \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/res.ap_
