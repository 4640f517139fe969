#!/usr/bin/env bash
# Android resource step for a Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in the generate-sources phase, after
# maven-dependency-plugin:copy-dependencies has copied the AAR files to
#   $BUILD/aar-files/main/*.aar   (compile/runtime scope AARs)
#   $BUILD/aar-files/test/*.aar   (test scope AARs, e.g. androidx.test:monitor)
#
# It
#  0. copies src/main/java less build-excludes.txt to $BUILD/app-src (the build's source root)
#  1. unpacks every AAR to $BUILD/aars/{main,test}/<file-name>/
#  2. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test AARs), so kotlinc, javac and surefire all see them
#  3. aapt2-compiles every AAR res/ folder and the app's src/main/res
#  4. aapt2-links them against the API 29 framework-res.apk into $BUILD/android/resources.ap_
#     (+ $BUILD/android/R.txt) and writes the full R.java for the app package and extra app packages
#  5. writes an R.java for every AAR package with only the symbols of that AAR's R.txt (final ids)
#
# usage: android-resources.sh BASEDIR BUILD_DIR APP_PACKAGE EXTRA_APP_PACKAGES MIN_SDK TARGET_SDK
#   EXTRA_APP_PACKAGES: colon-separated packages that get the app's full R class too (e.g. a second
#   source package that imports its own R); pass APP_PACKAGE again if there is none (exec-maven-plugin
#   drops empty arguments, which would shift the positions).
set -euo pipefail

BASE=$1
BUILD=$2
APP_PKG=$3
EXTRA_APP_PKGS=${4:-}
MIN_SDK=${5:-21}
TARGET_SDK=${6:-29}

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}

for tool in "$AAPT2" unzip; do
  command -v "$tool" >/dev/null || { echo "android-resources.sh: '$tool' not found (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

OUT=$BUILD/android
COMPILED=$OUT/compiled
GEN=$BUILD/generated-sources/android-r
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
mkdir -p "$OUT" "$COMPILED" "$CLASSES" "$TEST_CLASSES"

# --- 0: the app's sources less the files listed in build-excludes.txt ----------------
APP_SRC=$BUILD/app-src
rm -rf "$APP_SRC"; mkdir -p "$APP_SRC"
cp -a "$BASE/src/main/java/." "$APP_SRC/"
if [ -f "$BASE/build-excludes.txt" ]; then
  { grep -v -e '^#' -e '^$' "$BASE/build-excludes.txt" || true; } | while read -r f; do rm -f "$APP_SRC/$f"; done
fi

# --- 1+2: unpack AARs, put their classes on the class path -------------------------
unpack_aars() {   # $1 = main|test, $2 = classes dir
  local kind=$1 dest_classes=$2 aar name dir
  shopt -s nullglob
  for aar in "$BUILD/aar-files/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$BUILD/aars/$kind/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.unpacked"
    fi
    # classes.jar and bundled libs/*.jar -> class output dir
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest_classes"; fi
    done
  done
  shopt -u nullglob
  rm -f "$dest_classes/META-INF/MANIFEST.MF"
}
unpack_aars main "$CLASSES"
unpack_aars test "$TEST_CLASSES"

# --- 3: compile resources --------------------------------------------------------
lib_overlays=()
lib_pkgs=()
for dir in "$BUILD"/aars/main/*/; do
  dir=${dir%/}
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # an R class is only needed for libraries that have resource symbols
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then lib_pkgs+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$COMPILED/$name.zip
    if [ ! -f "$zip" ] || [ "$dir/.unpacked" -nt "$zip" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$zip"
    fi
    lib_overlays+=(-R "$zip")
  fi
done

APP_RES=$BASE/src/main/res
rm -f "$COMPILED/app.zip"
"$AAPT2" compile --dir "$APP_RES" -o "$COMPILED/app.zip"

# --- 4: link -----------------------------------------------------------------------
# aapt2 writes the full R.java for the app package and for the app's own extra packages;
# library R classes are generated below with only each library's own symbols (like AGP does).
extra=$(printf '%s\n' ${EXTRA_APP_PKGS//:/ } | { grep -v -x -e "$APP_PKG" -e '' || true; } | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
link_args=(link -o "$OUT/resources.ap_"
  -I "$FRAMEWORK_RES"
  --manifest "$BASE/src/main/AndroidManifest.xml"
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  --auto-add-overlay
  --java "$GEN"
  --output-text-symbols "$OUT/R.txt"
  --stable-ids "$BASE/tools/stable-ids.txt")
[ -n "$extra" ] && link_args+=(--extra-packages "$extra")
[ -d "$BASE/src/main/assets" ] && link_args+=(-A "$BASE/src/main/assets")
# libraries first, app last: with overlay semantics the last definition of a resource wins
"$AAPT2" "${link_args[@]}" "${lib_overlays[@]}" -R "$COMPILED/app.zip"

# --- 5: one R.java per library package: the library's R.txt symbols with the final ids from $OUT/R.txt
gen_lib_r() {   # $1 = package, $2... = the library R.txt files of that package
  local pkg=$1; shift
  local dir=$GEN/${pkg//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR {                      # first file: the app R.txt with the final values
      key = $2 " " $3
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[key] = v } else val[key] = $4
      next
    }
    {
      key = $2 " " $3
      if ((key in seen) || !(key in val)) next
      seen[key] = 1; t = $2
      if (!(t in body)) order[++nt] = t
      body[t] = body[t] "    public static final " $1 " " $3 " = " val[key] ";\n"
    }
    END {
      print "/* generated by android-resources.sh from R.txt */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      print "  private R() {}"
      for (i = 1; i <= nt; i++) {
        t = order[i]
        print "  public static final class " t " {"
        print "    private " t "() {}"
        printf "%s", body[t]
        print "  }"
      }
      print "}"
    }' "$OUT/R.txt" "$@" > "$dir/R.java"
}
lib_r_count=0
for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  case ":$APP_PKG:$extra:" in *":$pkg:"*) continue;; esac   # already written by aapt2
  files=()
  for dir in "$BUILD"/aars/main/*/; do
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ "$p" = "$pkg" ] && [ -s "$dir/R.txt" ] && files+=("$dir/R.txt")
  done
  gen_lib_r "$pkg" "${files[@]}"
  lib_r_count=$((lib_r_count + 1))
done

echo "android-resources.sh: linked $(( ${#lib_overlays[@]} / 2 )) library res folders + app; R.java for $APP_PKG${extra:+:$extra} (aapt2) and $lib_r_count library packages"
