#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources); no Android SDK needed.
# 1. unpacks every AAR that maven-dependency-plugin:build-classpath listed
#    (target/aar/main.txt = compile scope, target/aar/test.txt = all scopes),
# 2. puts their classes.jar (+ libs/*.jar) on the class path by unzipping them
#    into target/classes (main AARs) or target/test-classes (test-only AARs),
# 3. runs Debian's aapt over src/main/res + every main AAR's res/ and writes
#    R.java for the app package and for every AAR package (--extra-packages),
#    plus the resources apk (.ap_) that Robolectric loads (binary resources).
# Usage: aar-prep.sh TARGET_DIR SRC_MAIN_DIR R_JAVA_OUT_DIR RESOURCES_AP_
set -euo pipefail
target=$1 srcmain=$2 gen=$3 apk=$4
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aar-prep: no aapt; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "aar-prep: no unzip; run: apt-get install -y unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "aar-prep: no $framework; run: apt-get install -y android-framework-res" >&2; exit 1; }

work=$target/aar
mkdir -p "$work/exploded" "$work/stamps" "$target/classes" "$target/test-classes"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }

# explode AAR once into $work/exploded/<name>-<hash>; unzip its jars into $2 once.
# prints the exploded folder.
explode() {
  local aar=$1 dest=$2 id dir stamp j
  id=$(basename "$aar" .aar)-$(printf %s "$aar" | md5sum | cut -c1-8)
  dir=$work/exploded/$id
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  stamp=$work/stamps/$id.$(basename "$dest")
  if [ ! -f "$stamp" ] || [ "$dir/.done" -nt "$stamp" ] || [ ! -d "$dest/META-INF" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    mkdir -p "$dest/META-INF"
    rm -f "$dest"/META-INF/MANIFEST.MF "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
    touch "$stamp"
  fi
  echo "$dir"
}

main_aars=$(list "$work/main.txt")
test_aars=$(list "$work/test.txt")

# -S order = precedence: the app first, then the AARs in Maven's class path order.
res_args=(-S "$srcmain/res")
aar_assets=()
pkgs=()
for aar in $main_aars; do
  dir=$(explode "$aar" "$target/classes")
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then aar_assets+=(-A "$dir/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
# test-only AARs (androidx.test:monitor from Robolectric, androidx.test:core, ...): classes only
ntest=0
for aar in $test_aars; do
  case " $(echo $main_aars) " in *" $aar "*) continue ;; esac
  explode "$aar" "$target/test-classes" >/dev/null
  ntest=$((ntest + 1))
done

# -A order = precedence too (first wins): the app's assets, then the AARs' assets.
assets=()
if [ -d "$srcmain/assets" ]; then assets=(-A "$srcmain/assets"); fi
assets+=("${aar_assets[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$srcmain/AndroidManifest.xml" | head -n1)" | paste -sd: - || true)

# up to date? (same AAR list, nothing in manifest/res/assets newer than the apk)
inputs="$main_aars $extra"
if [ -f "$apk" ] && [ -d "$gen" ] && [ "$(cat "$work/aapt.inputs" 2>/dev/null)" = "$inputs" ] \
   && [ -z "$(find "$srcmain/AndroidManifest.xml" "$srcmain/res" $([ -d "$srcmain/assets" ] && echo "$srcmain/assets") -newer "$apk" -print -quit)" ]; then
  echo "aar-prep: resources up to date"
  exit 0
fi

rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M "$srcmain/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$apk" \
  ${extra:+--extra-packages "$extra"}
printf '%s' "$inputs" > "$work/aapt.inputs"
echo "aar-prep: $(echo $main_aars | wc -w) main AARs, $ntest test-only AARs, R.java for the app + ${#pkgs[@]} AAR packages, $(basename "$apk") written"
