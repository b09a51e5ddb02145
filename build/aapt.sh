#!/bin/sh
# Android resources for a Maven build without the Android SDK (run by Maven at generate-sources,
# after dependency:copy-dependencies has put the AAR files in target/aars).
#   usage: build/aapt.sh <project dir> [build dir] [extra:R:packages]
# 1. unpacks each target/aars/X.aar to target/aars/X/, and its classes.jar (+ libs/*.jar) into target/classes
# 2. compiles src/main/res + every AAR's res with Debian's aapt against Debian's framework-res.apk (API 29):
#      target/generated-sources/r/<app package>/R.java (+ a small R for each AAR package, subclassing the app's R)
#      target/aapt/resources.ap_ (binary resources and assets)
# 3. writes target/test-classes/com/android/tools/test_config.properties, so that Robolectric
#    (binary resources mode) loads that apk and src/main/AndroidManifest.xml
set -eu
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}; A=$T/aapt; GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$GEN"
mkdir -p "$A/compat-res/values" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
aapt dump resources $FW | sed -n 's#.*android:attr/\([A-Za-z_]*\):.*#\1#p' > "$A/fw-attrs.txt"

# Rewrites, in place in res folder $1, what aapt2 accepts but aapt (v1, API 29 framework) rejects.
fix_res() {
  # resources for API 30+ (-v30 ... -v99 folders) reference framework names unknown to API 29
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  find "$1" -name '*.xml' -print0 | D="$1" FWA="$A/fw-attrs.txt" xargs -0r perl -0777 -i -pe '
    BEGIN { open my $f, "<", $ENV{FWA}; @fw{split " ", <$f>} = ();
            for (glob "$ENV{D}/values*/*.xml") { open my $h, "<", $_; my $s = <$h>;
              $m{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;                      # <macro>: inline its value
    s{\@macro/(\w+)}{$m{$1} // die "undefined macro $1\n"}ge;
    s{<id name=("[^"]+")\s*/>}{<item type="id" name=$1/>}g;          # <id name=x/>
    s{<dimen name=("[^"]+")>([^<]*%)</dimen>}{<item name=$1 type="dimen">$2</item>}g;
    s{<attr format="[^"]*" name="android:}{<attr name="android:}g;  # format= on a framework attr
    s{(<attr name="android:\w+")\s+format="[^"]*"}{$1}g;
    s{<attr name="android:(\w+)"}{exists $fw{$1} ? $& : "<attr name=\"android_$1\""}ge; # newer than API 29
    s{="\@id/}{="\@+id/}g if $ARGV !~ m{/values[^/]*/[^/]*$};       # forward @id/ references'
}

pkgs=${3:-}; set --
for a in "$T"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  if [ -d "$d/res" ]; then fix_res "$d/res"; set -- "$@" -S "$d/res"; fi
done
cp -r "$B/src/main/res" "$A/res"; fix_res "$A/res"
# define the renamed android_X attrs once (R.styleable.Foo_android_X keeps its name)
{ echo '<resources>'
  grep -rhoE --include='*.xml' '<attr name="android_[A-Za-z_]+"' "$A/res" "$T/aars" | sort -u \
    | sed 's#$# format="reference|string|integer|float|boolean|color|dimension|fraction"/>#'
  echo '</resources>'; } > "$A/compat-res/values/attrs.xml"
if [ -d "$B/src/main/assets" ]; then set -- "$@" -A "$B/src/main/assets"; fi

aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I $FW \
  -S "$A/res" "$@" -S "$A/compat-res" -J "$GEN" -F "$A/resources.ap_"

# AAR code uses <its package>.R.<type>.<name>: give each package an R whose classes extend the app's R
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -n1)
R=$GEN/$(echo "$app" | tr . /)/R.java
sed -i 's/public static final class/public static class/' "$R"
for p in $(echo "$pkgs" | tr : ' '); do
  [ "$p" = "$app" ] && continue
  mkdir -p "$GEN/$(echo "$p" | tr . /)"
  { echo "package $p;"; echo "public final class R {"
    sed -n "s/^    public static class \([a-z_]*\) {.*/  public static class \1 extends $app.R.\1 {}/p" "$R"
    echo "}"; } > "$GEN/$(echo "$p" | tr . /)/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$app
EOF
