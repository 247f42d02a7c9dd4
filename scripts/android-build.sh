#!/usr/bin/env bash
# The part of an Android build that Maven has no plugin for, run in generate-sources:
# unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes on
# the class path (target/classes, test-only ones in target/test-classes), makes R and the resources
# apk with Debian's aapt, and writes the test_config.properties that Robolectric reads.
set -euo pipefail

base=$1
target=$base/target
exploded=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.dranemex.MetricConverter
# Their R.java is committed under src/main/java.
committed_r="androidx.fragment androidx.recyclerview androidx.lifecycle.runtime"

rm -rf "$exploded" "$target/generated-sources/aapt"
mkdir -p "$exploded" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

res_dirs=()
packages=()
for scope in main test; do
    for aar in "$target/aar-files/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$exploded/$name
        # the test scope lists the main AARs again
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        classes=$target/classes
        [ "$scope" = test ] && classes=$target/test-classes
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ]; then
            # aapt v1 does not read <id name="x"/>
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
            res_dirs+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            case " $committed_r " in
                *" $package "*) ;;
                *) packages+=("$package") ;;
            esac
        fi
    done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/aapt" \
    --extra-packages "$extra" \
    -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=$app_package
EOF
