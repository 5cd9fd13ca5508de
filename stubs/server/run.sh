#!/usr/bin/env bash
# Runs a command beside the stand-in server (stubs/server/server.py):
#   stubs/server/run.sh <command...>
# Starts the server (state in target/stub-server), waits until it answers on 443, runs the
# command with STUB_SERVER_ARGS holding the JVM options that point a JVM at it, then stops the
# server and exits with the command's status.
set -u
here="$(cd "$(dirname "$0")" && pwd)"
# One server at a time: a second run waits for the first (they share ports 443 and 80).
exec 9>/tmp/stub-server.lock
flock 9
state="${STUB_SERVER_STATE:-$here/../../target/stub-server}"
mkdir -p "$state"
state="$(cd "$state" && pwd)"
rm -f "$state/jvm-args.txt"
python3 "$here/server.py" "$state" >"$state/server.out" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
ready=
for _ in $(seq 1 60); do
    if ! kill -0 $pid 2>/dev/null; then
        echo "stand-in server did not start:" >&2; cat "$state/server.out" >&2; exit 1
    fi
    if [ -f "$state/jvm-args.txt" ] && curl -sf -o /dev/null --cacert "$state/cert.pem" \
            --resolve appserver.example:443:127.0.0.1 https://appserver.example/privacy; then
        ready=1; break
    fi
    sleep 0.5
done
[ -n "$ready" ] || { echo "stand-in server did not answer on 443" >&2; exit 1; }
export STUB_SERVER_ARGS="$(cat "$state/jvm-args.txt")"
"$@"
