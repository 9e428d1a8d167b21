#!/usr/bin/env bash
# Starts a throwaway PostgreSQL on localhost:5432 with src/main/resources/structs.sql loaded.
set -e
pg_isready -q -h localhost -p 5432 2>/dev/null && exit 0
if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
    service postgresql stop || true
fi
bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
dir=$(mktemp -d "${TMPDIR:-/tmp}/structs-db.XXXXXX")
as=()
if [ "$(id -u)" = 0 ]; then chown postgres "$dir"; as=(runuser -u postgres --); fi
"${as[@]}" "$bin/initdb" -A trust -U postgres -D "$dir/data" >/dev/null
"${as[@]}" "$bin/pg_ctl" -s -w -D "$dir/data" -l "$dir/log" -o "-h localhost -p 5432 -k $dir" start
"$bin/psql" -q -h localhost -U postgres -v ON_ERROR_STOP=1 -f src/main/resources/structs.sql
