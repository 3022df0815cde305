set -e
t=target o=target/aar
rm -rf $o $t/res
mkdir -p $o $t/r $t/res $t/classes/com/android/tools
S=(-S src/main/res) P=
for a in $t/aars/*.aar; do
  d=$t/res/$(basename $a .aar)
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $o
  [ -d $d/res ] && S+=(-S $d/res) && sed -i 's/<id name=/<item type="id" name=/g' $d/res/values/values.xml 2>/dev/null || true
  P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ --extra-packages ${P#:}
echo "package com.solvivel.gbcvet;public final class BuildConfig{public static final boolean DEBUG=${DEBUG:-true};}" >$t/r/com/solvivel/gbcvet/BuildConfig.java
javac -nowarn -d $o $(find $t/r -name '*.java')
cp -r $o/. $t/classes/
echo "android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solvivel.gbcvet" > $t/classes/com/android/tools/test_config.properties
