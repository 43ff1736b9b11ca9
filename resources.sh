#!/usr/bin/env bash
# Build step that Maven runs before compiling (pom.xml, exec-maven-plugin).
# Unpacks each AAR that copy-dependencies left in target/aars, puts its classes into target/classes,
# then runs Debian's aapt once over src/main/res and every AAR's res/: target/resources.ap_ is the
# resource apk that Robolectric reads, target/generated-sources/r the R classes of the libraries.
# The app's own R.java and androidx/fragment/R.java are committed, so aapt's copies are not kept.
set -euo pipefail
cd "$(dirname "$0")/target"
framework=/usr/share/android-framework-res/framework-res.apk

res=() packages=()
for aar in aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 knows only the long form of aapt2's <id name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.fragment ]; then
        packages+=("$package")
    fi
done

rm -rf generated-sources/r
mkdir -p generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$framework" \
    -S ../src/main/res "${res[@]}" -J generated-sources/r --extra-packages "$extra" -F resources.ap_
rm -rf generated-sources/r/com/lorrotec
