#!/usr/bin/env bash
# The start command: builds, starts the backend stand-in and runs the app from its launcher under
# Robolectric (stubs/runner/runner/AppRunner.java), taking the steps given as arguments, e.g.
#   scripts/start.sh wait:3000 type:mobile_no=9800000001 tap:login_btn wait:2000
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
port=${BACKEND_PORT:-8089}
exec java -Dbackend.port=$port -Dmidas.backend=http://127.0.0.1:$port/ -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/cp.txt)" runner.AppRunner "$@"
