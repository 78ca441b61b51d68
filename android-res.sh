#!/usr/bin/env bash
# Helper for building an Android source tree with Maven (no Android SDK, no Gradle).
#
#   android-res.sh unpack AAR_FILES_DIR DEST_DIR
#       extracts each *.aar of AAR_FILES_DIR into DEST_DIR/<file name without .aar>/
#       (classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml, R.txt)
#
#   android-res.sh aapt MANIFEST APP_RES_DIR APP_ASSETS_DIR AAR_DIR GEN_DIR OUT_APK
#       runs Debian's aapt (package "aapt") against Debian's framework-res.apk
#       (package "android-framework-res"): writes R.java for the app's package and
#       for every library package (--extra-packages, same ids) into GEN_DIR, and the
#       resource APK (resources.arsc, compiled xml, assets) that Robolectric loads.
#       APP_EXTRA_PACKAGES (colon-separated) adds more R packages of the app itself.
set -euo pipefail

extract() { # zip dest patterns...
  local zip=$1 dest=$2; shift 2
  if command -v unzip >/dev/null; then
    local rc=0
    unzip -q -o "$zip" "$@" -d "$dest" >"$dest/.unzip.log" 2>&1 || rc=$?
    # 11 = some of the patterns matched nothing (e.g. no res/ in this AAR)
    if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then cat "$dest/.unzip.log" >&2; return "$rc"; fi
    rm -f "$dest/.unzip.log"
  else
    (cd "$dest" && "${JAVA_HOME:-/usr}/bin/jar" xf "$zip")
  fi
}

# Library values written for aapt2 that Debian's aapt (aapt1) rejects:
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> in a styleable: aapt1 takes the
#    format as a redefinition of the framework attribute -> drop the format
#  - the same self-closing <attr name="..."/> twice in one styleable -> keep the first
sanitize_values() {
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
    s{<id(\s+name=)}{<item type="id"$1}g;
    s{</id>}{</item>}g;
    s{<attr\b[^>]*>}{ my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /\bname="android:/; $t }ge;
    s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
      my ($o, $b, $c) = ($1, $2, $3); my %seen;
      $b =~ s{<attr\b[^>]*>}{ my $t = $&; my ($n) = $t =~ /\bname="([^"]+)"/;
                              ($seen{$n}++ && $t =~ m{/>$}) ? "" : $t }ge;
      "$o$b$c" }gse;'
}

cmd=${1:-}; shift || true
case "$cmd" in
unpack)
  src=$1 dest=$2
  mkdir -p "$dest"
  shopt -s nullglob
  for aar in "$src"/*.aar; do
    name=$(basename "$aar" .aar)
    out="$dest/$name"
    # re-extract only when the .aar is newer than what was extracted
    if [ ! -f "$out/.unpacked" ] || [ "$aar" -nt "$out/.unpacked" ]; then
      rm -rf "$out"; mkdir -p "$out"
      extract "$(cd "$(dirname "$aar")" && pwd)/$(basename "$aar")" "$out" \
        'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt'
      [ -d "$out/res" ] && sanitize_values "$out/res"
      touch "$out/.unpacked"
    fi
  done
  ;;
aapt)
  manifest=$1 app_res=$2 app_assets=$3 aar_dir=$4 gen_dir=$5 out_apk=$6
  framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  aapt_bin=${AAPT:-aapt}
  command -v "$aapt_bin" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

  res_args=(-S "$app_res")   # the app's res first: on a clash the first -S wins
  asset_args=()
  [ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
  packages=()
  while IFS= read -r m; do
    lib=$(dirname "$m")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)
    has_res=false
    if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
      has_res=true
      res_args+=(-S "$lib/res")
    fi
    # the library's code uses <package>.R when its R.txt lists anything
    if [ -n "$pkg" ]; then
      if [ -s "$lib/R.txt" ] || { [ ! -f "$lib/R.txt" ] && $has_res; }; then
        packages+=("$pkg")
      fi
    fi
    [ -d "$lib/assets" ] && asset_args+=(-A "$lib/assets")
  done < <(find "$aar_dir" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml 2>/dev/null | LC_ALL=C sort)

  app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
  IFS=: read -r -a app_extra <<< "${APP_EXTRA_PACKAGES:-}"
  packages+=("${app_extra[@]}")
  extra=$(printf '%s\n' "${packages[@]}" | grep -vxF -e "$app_pkg" -e '' | LC_ALL=C sort -u | paste -sd: - || true)

  tmp="$gen_dir.tmp"
  rm -rf "$tmp"; mkdir -p "$tmp" "$(dirname "$out_apk")"
  # aapt insists on the manifest being called AndroidManifest.xml
  "$aapt_bin" package -f -m --auto-add-overlay \
    -M "$manifest" \
    -I "$framework" \
    -J "$tmp" \
    -F "$out_apk" \
    ${extra:+--extra-packages "$extra"} \
    "${asset_args[@]}" \
    "${res_args[@]}"
  # keep the old R.java files (and their timestamps) when nothing changed
  if [ -d "$gen_dir" ] && diff -r -q "$tmp" "$gen_dir" >/dev/null 2>&1; then
    rm -rf "$tmp"
  else
    rm -rf "$gen_dir"; mv "$tmp" "$gen_dir"
  fi
  ;;
*)
  echo "usage: $0 unpack AAR_FILES_DIR DEST_DIR | aapt MANIFEST RES ASSETS AAR_DIR GEN_DIR OUT_APK" >&2
  exit 2
  ;;
esac
