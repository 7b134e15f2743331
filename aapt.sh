#!/bin/sh
# Run by the build: puts the AARs' classes into target/classes and makes R and res.apk with aapt.
set -e
cd target
mkdir -p r classes
S="-S ../src/main/res" P=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
done
aapt package -f -m --auto-add-overlay $S --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
