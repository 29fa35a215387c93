#!/bin/sh
# Unpacks the AARs that Maven copied to $1/aar: their classes go to $1/classes, and aapt builds
# R for the app and every library package, and the resource table (with src/main/assets) that Robolectric loads.
set -e
T=$1
mkdir -p "$T/classes" "$T/generated-sources/r"
res="" pkgs=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then
    # aapt (API 29) refuses a forward reference written as @id/; @+id/ declares the same id.
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # Folders for API 30 and above name framework attributes that API 29's aapt lacks
    # (core-splashscreen's values-v31); they are left out.
    find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# SmartRefreshLayout's classes name the old support library; Jetify points them at AndroidX.
[ -d "$T/classes/com/scwang" ] && find "$T/classes/com/scwang" -name '*.class' -exec java src/main/Jetify.java {} +
# The payment module's sources use their own R (com.lorderen.app.payment.R) over the same resources.
pkgs="$pkgs:com.lorderen.app.payment"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "${pkgs#:}"
