#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes, their
# res and manifest stay beside the AAR. Then Debian's aapt makes the R classes of the app and of
# every library package (one set of ids) and packs the resources for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
res=()
pkgs=(app lightcone.com.pack)
for aar in $T/aars/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
        rm -rf "$d"
        mkdir -p "$d"
        unzip -qqo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" || true
        # Debian's aapt knows no <id> tag, nor a format given again to a framework attribute.
        find "$d" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"[^>]*\/>/<item name="\1" type="id"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e '/<attr name="android:lStar"\/>/d' {} +
    fi
    stamp=$T/classes/.aar-$(basename "$d")
    if [ -f "$d/classes.jar" ] && { [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; }; then
        unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d $T/classes
        touch "$stamp"
    fi
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
    fi
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
assets=()
if [ -d src/main/assets ]; then
    assets=(-A src/main/assets)
fi
aapt package -f -m --auto-add-overlay \
    -J $T/generated-sources/r \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F $T/resources.ap_
