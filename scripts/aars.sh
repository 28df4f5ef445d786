#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aars (the app's
# libraries) and target/test-aars (Robolectric's): their classes go to target/classes and
# target/test-classes. Debian's aapt compiles the libraries' res with the app's, writes R for the
# app and for every library package, and packs resources and assets into target/resources.ap_,
# which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
for dir in aars test-aars; do
    out=$t/classes
    [ "$dir" = test-aars ] && out=$t/test-classes
    for aar in "$t/$dir"/*.aar; do
        x=${aar%.aar}
        rm -rf "$x" && mkdir -p "$x" && (cd "$x" && jar xf "$aar")
        [ -f "$x/classes.jar" ] && (cd "$out" && jar xf "$x/classes.jar")
        if [ "$dir" = aars ]; then
            [ -d "$x/res" ] && res+=(-S "$x/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F "$t/resources.ap_"
