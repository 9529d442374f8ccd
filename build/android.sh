#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AAR dependencies (classes into
# target/classes, test-only ones into target/test-classes) and runs Debian's aapt over the app's
# and the AARs' resources, giving R.java, target/resources.ap_ and Robolectric's test_config.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar" "$target/assets" "$gen"
main_aars=$(tr ':' ' ' < "$target/aar-main.txt")
test_aars=$(tr ':' ' ' < "$target/aar-test.txt" 2>/dev/null || true)

unpack() { # aar, classes dir
    local dir=$target/aar/$(echo "${1%.aar}" | rev | cut -d/ -f1-4 | rev | tr / _)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x "META-INF/*" -d "$2" 2>/dev/null
    done
    echo "$dir"
}

res=() packages=()
for aar in $main_aars; do
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $test_aars; do
    case " $main_aars " in *" $aar "*) ;; *) unpack "$aar" "$target/test-classes" > /dev/null ;; esac
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
    -A "$target/assets" --extra-packages "$extra" -S src/main/res "${res[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.example.modelsdoacaosolution
PROPS
