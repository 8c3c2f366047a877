#!/usr/bin/env bash
# Debian's aapt (v1, with Android 10's framework-res.apk) compiles app + AAR resources into
# target/resources.ap_ and writes R.java for the app package and for every AAR package
# (one shared id space, as an app build does). Also writes Robolectric's test_config.properties.
# usage: gen-r.sh <module basedir> <src/main with res/ and AndroidManifest.xml> <aars.txt from aar-prep.sh> <app package>
set -euo pipefail
APP=$1; MAIN=$2; AARS=$3; PKG=$4
T=$APP/target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN" "$T/assets"; mkdir -p "$GEN" "$T/assets"
# the app's assets, where Robolectric reads them (android_merged_assets below)
if [ -d "$MAIN/assets" ]; then cp -a "$MAIN/assets/." "$T/assets/"; fi
S=()
if [ -d "$MAIN/res" ]; then S+=(-S "$MAIN/res"); fi
PKGS=()
while read -r gav dir pkg; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then S+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] && [ "$pkg" != - ] && [ "$pkg" != "$PKG" ]; then PKGS+=("$pkg"); fi
done < "$AARS"
# the app's code also imports R from these packages of its own: the same R for the same resources
PKGS+=(io.legado.app cn.belvolix.base com.torsanix.music)
# aapt v1 does not know the aapt2-only <id name=".."/> form, a format on a redeclared android: attr,
# nor a fraction in <dimen>.
printf '%s\n' "${S[@]}" | grep -v '^-S$' | grep -vxF "$MAIN/res" | while read -r d; do
  find "$d" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e '/<attr name="android:lStar"\/>/d' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  # Android 10's framework-res.apk has no API 30+ attributes or colours: drop the -v30+ variants.
  find "$d" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?' -exec rm -rf {} +
  # aapt2 lets a layout name an id before its @+id: declare it where it is named.
  find "$d" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  # aapt2's <macro> (material 1.8+): put each macro's value where @macro/<name> is used, and drop it.
  if grep -rqs '<macro ' "$d"; then
    perl -0777 -i -ne 'BEGIN { %m = () } while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } push @f, [$ARGV, $_];
      END { for (@f) { my ($n, $t) = @$_; $t =~ s/^\s*<macro name="[^"]+">[^<]*<\/macro>\n//mg; $t =~ s/\@macro\/([\w.]+)/$m{$1}/g for 1..3;
            open my $o, ">", $n or die; print $o $t; close $o } }' $(find "$d" -name '*.xml')
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" "${S[@]}" -I "$FRAMEWORK" -A "$T/assets" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
# android:lStar is API 31, unknown to Android 10's framework-res.apk: it was dropped above, so give
# androidx.core's ColorStateListInflaterCompat the field it reads, aliased to core's own lStar attr.
grep -rl 'ColorStateListItem_lStar' "$GEN" | xargs -r sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#'
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "gen-r: R.java for $PKG and $(( ${#PKGS[@]} )) library packages"
