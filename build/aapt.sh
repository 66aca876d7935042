#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class paths (compile scope in target/classes, test scope
# in target/test-classes), then runs aapt, which makes R for the app and the support libraries
# and the resource package target/app.ap_ that Robolectric loads.
# The barcode scanner's R classes are committed with fixed ids (res/values/public.xml), so its
# packages are left out of --extra-packages.
set -euo pipefail
framework=$1
target=target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
resources=(-S src/main/res)
packages=()
for aar in "$target"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$package" in me.dm7.*) ;; *) packages+=("$package") ;; esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml \
    -A src/main/assets -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra" "${resources[@]}"
