#!/usr/bin/env bash
# Compiles the app's res/ and every AAR's res/ (listed by PrepareAarRes) with aapt2 and links
# them in one run: one resource apk for Robolectric and R classes that share their ids.
# usage: aapt2.sh OUT_DIR MANIFEST RES_DIR ASSETS_DIR R_DIR FRAMEWORK_RES_APK PACKAGES [MANIFEST_B]
# With MANIFEST_B (program B's manifest), a second resource apk, resources-b.ap_, holds the same
# resources at the same ids under that manifest: Robolectric reads the package's components and
# meta-data from the resource apk's manifest, not from the manifest file it is given. It links the
# support library's AARs before the others, so that a value both the support library and androidx
# define (Base.AlertDialog.AppCompat's layout) is androidx's there, as program B's code expects;
# program A's apk keeps the support library's.
set -euo pipefail
out=$1 manifest=$2 res=$3 assets=$4 rdir=$5 framework=$6 packages=$7 manifest_b=${8:-}
rm -rf "$out/flat" && mkdir -p "$out/flat" "$rdir" "$assets"
links=() support=() others=()
n=0
for dir in $(tr ' ' '\n' < "$out/aapt-res-args.txt" | grep -v '^-S$'); do
  n=$((n + 1))
  aapt2 compile --dir "$dir" -o "$out/flat/lib$n.zip"
  links+=(-R "$out/flat/lib$n.zip")
  case $dir in
    */com/android/support/*|*/android/arch/*) support+=(-R "$out/flat/lib$n.zip") ;;
    *) others+=(-R "$out/flat/lib$n.zip") ;;
  esac
done
aapt2 compile --dir "$res" -o "$out/flat/app.zip"
# the app's resources come last: they override the libraries'. stable-ids.txt keeps the resource
# ids that the code writes as numbers at their values.
aapt2 link -I "$framework" --manifest "$manifest" -o "$out/resources.ap_" --java "$rdir" \
  --auto-add-overlay "${links[@]}" -R "$out/flat/app.zip" -A "$assets" --extra-packages "$packages" \
  --stable-ids "$(dirname "$0")/stable-ids.txt" --emit-ids "$out/resource-ids.txt"
if [ -n "$manifest_b" ]; then
  aapt2 link -I "$framework" --manifest "$manifest_b" -o "$out/resources-b.ap_" \
    --auto-add-overlay "${support[@]}" "${others[@]}" -R "$out/flat/app.zip" -A "$assets" \
    --stable-ids "$out/resource-ids.txt"
fi
