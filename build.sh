#!/bin/bash
set -e
m=$PWD/src/main
mkdir -p target;cd target
d='androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:robolectric:4.18.1:jar org.robolectric:android-all:14-robolectric-10818077:jar junit:junit:4.13.2:jar'
printf '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>%s</dependencies></project>' "$(IFS=': ';printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' $d)" >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
npm i -s @capacitor/android@6.2.1
c=node_modules/@capacitor/android/capacitor/src/main
for a in lib/*.aar; do
  n=${a%.aar}; rm -rf x; unzip -q $a -d x
  mv x/classes.jar $n.jar
  [ -d x/res ] && aapt2 compile --dir x/res -o $n.zip
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' x/AndroidManifest.xml)
done
aapt2 compile --dir $c/res -o lib/y.zip
aapt2 compile --dir $m/res -o lib/z.zip
awk '/class/{t=$5} /0x/{n=$4; if(t=="style")gsub("_",".",n); print "fr.branolor.clauze:" t "/" n " = " $6}' $m/java/fr/branolor/clauze/R.java | tr -d ';' >ids
aapt2 link -o app.apk -I lib/android-all-*.jar --manifest $m/AndroidManifest.xml --stable-ids ids lib/*.zip -A $m/assets -A $c/assets --java gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -d classes -cp 'lib/*' $(find $m/java ../src/test/java $c/java gen -name '*.java')
java -cp 'classes:../src/test/resources:lib/*' org.junit.runner.JUnitCore fr.branolor.clauze.MainActivityTest
