#!/usr/bin/env bash
# The start: builds the app, starts the stub server (stubs/) on 127.0.0.1 ports 80 and 8080, and runs
# the app in its host, Robolectric, reading the user's commands on standard input.
# Usage: bash start.sh [DATA_FOLDER] [SHARED_STORAGE_FOLDER]   (defaults: stubs/data, phone-storage)
# The download folder is SHARED_STORAGE_FOLDER/aorMusic. PHONE_LANGUAGE=ko sets the phone's language.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/classpath.txt >&2
exec java -Dquavivan.host=127.0.0.1 -Drobolectric.usePreinstrumentedJars=false -Drobolectric.installFakeMediaProvider=false \
    -Dphone.language="${PHONE_LANGUAGE:-}" \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt):target/monitor/classes.jar" \
    phone.Phone "$@"
