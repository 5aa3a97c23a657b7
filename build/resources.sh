#!/usr/bin/env bash
# Unpacks the served AARs copied to target/aar (classes.jar and libs/*.jar into target/classes,
# res/ kept for linking), then links the app's resources with Debian's aapt: R classes for the app
# and for each linked library package, and the resource table (target/app.ap_) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; aar=$t/aar; gen=$t/generated-sources/r
mkdir -p "$t/classes" "$gen" "$t/test-classes/com/android/tools"
jet=()
for f in "$aar"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] && continue
  mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
  # SmartRefreshLayout is built against the support library: jetified, as Android's build does.
  case $d in */refresh-*) jet+=("$d/classes.jar" "$d/classes-androidx.jar");; esac
done
if [ ${#jet[@]} -gt 0 ]; then
  j=com.android.tools.build.jetifier:jetifier-processor:1.0.0-beta10
  pom=$HOME/.m2/repository/com/android/tools/build/jetifier/jetifier-processor/1.0.0-beta10/jetifier-processor-1.0.0-beta10
  mvn -q -B dependency:get -Dartifact=$j >/dev/null
  cp=$(mvn -q -B dependency:build-classpath -Dmdep.outputFile=/dev/stdout -f "$pom.pom" | sed 's/\x1b\[[0-9;]*m//g')
  java -cp "$cp:$pom.jar" build/Jetify.java "${jet[@]}" 2>/dev/null
  for ((i = 0; i < ${#jet[@]}; i += 2)); do mv "${jet[i+1]}" "${jet[i]}"; done
fi
for d in "$aar"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$t/classes" && jar xf "../../$j" && rm -rf META-INF)
  done
done
# Linked libraries' res/; an R is made for every library that has resources, but for the two whose
# R the source holds (immersionbar) or whose res does not link (pictureselector).
linked="appcompat appcompat-resources core fragment activity recyclerview constraintlayout swiperefreshlayout
  viewpager2 refresh-layout-kernel refresh-header-classics refresh-footer-classics banner glide"
res=(-S src/main/res); pkgs=()
for l in $linked; do [ ! -d "$aar/$l/res" ] || res+=(-S "$aar/$l/res"); done
for d in "$aar"/*/; do
  case $d in */immersionbar/|*/pictureselector/) continue;; esac
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/app.ap_"
here=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$here/$t/app.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.garnevex.tcw
P
