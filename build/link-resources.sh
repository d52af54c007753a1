#!/bin/bash
# Puts each AAR's classes on the class path (target/classes) and links the app's resources with
# the libraries' by Debian's aapt: the R classes, and the resource APK that Robolectric reads.
set -e
cd "$1"
AAR=target/aar
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
packages=com.jalridex.olislibrary_v3
for aar in "$AAR"/*.aar; do
  dir="${aar%.aar}/"
  if [ ! -d "$dir" ]; then
    (mkdir -p "$dir" && cd "$dir" && jar xf "../$(basename "$aar")")
    # aapt 1 reads an id declared as <item type="id">, not as <id>.
    [ -d "$dir"res ] && find "$dir"res -name '*.xml' -path '*values*' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
  fi
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && (cd target/classes && jar xf "../../$jar" && rm -rf META-INF)
  done
  if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
    res+=(-S "${dir}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)
    # androidx.recyclerview keeps the R class of the sources.
    [ "$pkg" != androidx.recyclerview ] && packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.jalridex.best
PROPS
