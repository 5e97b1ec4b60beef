#!/usr/bin/env bash
# Links src/main/res with the resources of every AAR that Maven copied to BUILD/aar, using Debian's aapt:
# writes R for the app's package and each AAR's package, BUILD/resources.ap_ for Robolectric, and unpacks the
# AARs' classes.jar into BUILD/classes so that javac, kotlinc and the tests see them.
set -euo pipefail
build=$1
here=$(cd "$(dirname "$0")" && pwd)
res=() packages=()
for aar in "$build"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$build/classes"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    if [ -d "$dir/res" ]; then
        # aapt 1 reads <id name="x"/> in values files only as <item type="id" name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p "$build/generated-sources/r" "$build/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$build/generated-sources/r" -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.zentelin.controlcenter.assistivetouch.notificationcenter
PROPS
