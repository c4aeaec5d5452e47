#!/usr/bin/env bash
# Compiles the app's res/ and every AAR's res/ (listed by PrepareAarRes) with aapt2 and links
# them in one run: one resource apk for Robolectric and R classes that share their ids.
# usage: aapt2.sh OUT_DIR MANIFEST RES_DIR ASSETS_DIR R_DIR FRAMEWORK_RES_APK PACKAGES [MANIFEST_B]
set -euo pipefail
out=$1 manifest=$2 res=$3 assets=$4 rdir=$5 framework=$6 packages=$7 manifest_b=${8:-}
rm -rf "$out/flat" && mkdir -p "$out/flat" "$rdir" "$assets"
links=()
n=0
for dir in $(tr ' ' '\n' < "$out/aapt-res-args.txt" | grep -v '^-S$'); do
  n=$((n + 1))
  aapt2 compile --dir "$dir" -o "$out/flat/lib$n.zip"
  links+=(-R "$out/flat/lib$n.zip")
done
aapt2 compile --dir "$res" -o "$out/flat/app.zip"
# the app's resources come last: they override the libraries'. stable-ids.txt keeps the resource
# ids that the code writes as numbers at their values.
aapt2 link -I "$framework" --manifest "$manifest" -o "$out/resources.ap_" --java "$rdir" \
  --auto-add-overlay "${links[@]}" -R "$out/flat/app.zip" -A "$assets" --extra-packages "$packages" \
  --stable-ids "$(dirname "$0")/stable-ids.txt"
# Robolectric takes the package's meta-data (program B's feature configurations) from the resource
# apk's manifest, so program B's tests get an apk of their own, linked with its manifest (the same
# resources, so the same ids).
if [ -n "$manifest_b" ]; then
  aapt2 link -I "$framework" --manifest "$manifest_b" -o "$out/resources-b.ap_" \
    --auto-add-overlay "${links[@]}" -R "$out/flat/app.zip" -A "$assets" \
    --stable-ids "$(dirname "$0")/stable-ids.txt"
fi
