#!/bin/bash
# Run by Maven in generate-sources: unpacks the aars that Maven copied to target/aars, puts their
# classes on the classpath (target/classes) and makes R and target/resources.ap_ with aapt.
set -e
U=target/aar; rm -rf $U; mkdir -p $U target/classes target/generated-sources/r
RES=""; PKG=com.base.social:com.social.app:com.app.main
for a in target/aars/*.aar; do
  d=$U/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes; done
  if [ -d $d/res ]; then
    sed -i 's#<id name="\([^"]*\)"[^/]*/>#<item type="id" name="\1"/>#g' $d/res/values*/*.xml 2>/dev/null || true
    RES="$RES -S $d/res"; PKG="$PKG:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages $PKG
