#!/bin/sh
# Makes R and target/app.ap_ from src/main/res and the res of each AAR in target/aar, unpacks
# the AARs' classes into target/classes, and points Robolectric at the manifest and resources.
set -e
A=target/aar; S=""; P=""
rm -rf $A/x target/r; mkdir -p $A/x target/r target/classes target/test-classes/com/android/tools
for f in $A/*.aar; do
    d=$A/x/$(basename $f .aar)
    unzip -qo $f -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
    if [ -d $d/res ]; then
        # aapt 10 knows no <id name=".."/>
        grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        S="$S -S $d/res"
    fi
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.ap_" \
    > target/test-classes/com/android/tools/test_config.properties
