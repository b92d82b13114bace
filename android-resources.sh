#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aars
# and target/test-aars onto the class paths, compiles their resources and the app's with Debian's aapt2
# into target/resources.ap_, pinning every id the committed R.java files give, generates the libraries'
# R classes, and tells Robolectric where the manifest and the resources are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res $T/generated-sources/r
mkdir -p $T/aar $T/res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
links=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; fi
    done
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
        links+=(-R "$T/res/$name.zip")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.recyclerview ]; then packages+=("$package"); fi
done
for aar in $T/test-aars/*.aar; do
    if [ ! -f "$T/aars/$(basename "$aar")" ]; then
        unzip -qo "$aar" classes.jar -d $T/aar/test
        unzip -qo $T/aar/test/classes.jar -d $T/test-classes -x 'META-INF/*'
    fi
done
aapt2 compile --dir src/main/res -o $T/res/app.zip

# Every id of the two committed R classes (styleable arrays aside) is pinned to its value.
awk '/static final class/ { type = $5 }
     /static final int [A-Za-z0-9_]+ = [0-9]+;/ && type != "styleable" {
         name = $5; if (type == "style") gsub("_", ".", name)
         printf "com.norrefen.audionohay:%s/%s = 0x%08x\n", type, name, $7 }' \
    src/main/java/com/norrefen/audionohay/R.java src/main/java/androidx/recyclerview/R.java > $T/stable-ids.txt

aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${links[@]}" -R $T/res/app.zip --stable-ids $T/stable-ids.txt --java $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --output-text-symbols $T/R.txt
# The committed R classes of the app and of recyclerview are the ones compiled.
rm -f $T/generated-sources/r/com/norrefen/audionohay/R.java $T/generated-sources/r/androidx/recyclerview/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.norrefen.audionohay
EOF
