#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resource apk with Debian's aapt.
# Called by the build (generate-sources) with the build directory as its argument.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "aapt and android-framework-res are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

res_dirs=() packages=()
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  [ -d "$target/aars/$scope" ] || continue
  while IFS= read -r aar; do
    rel=${aar#$target/aars/$scope/}; dir=$target/aar-x/$scope/${rel%.aar}
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x "META-INF/*" || [ $? -eq 11 ]; fi
      done
      touch "$dir/.done"
    fi
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done < <(find "$target/aars/$scope" -name '*.aar' | sort)
done

mkdir -p "$target/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"

# Training flavour (StartActivity picks it from a package name containing "energize"): the same
# resources with the manifest package renamed and the update FileProvider under the authority that
# IntranetUpdateManager names for it; a test selects it with velmerex.jobs.EnergizeRunner.
mkdir -p "$target/energize"
sed 's/"velmerex\.com\.cn\.updatefileprovider"/"com.velmerex.energize.updatefileprovider"/' src/main/AndroidManifest.xml > "$target/energize/AndroidManifest.xml"
aapt package -f --auto-add-overlay -M "$target/energize/AndroidManifest.xml" -I "$framework" \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" --extra-packages "$extra" \
  --rename-manifest-package velmerex.energize -F "$target/resources-energize.ap_"
