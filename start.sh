#!/usr/bin/env bash
# Starts, from this checkout: MariaDB on 127.0.0.1:3306 in its own data folder .db/ (with
# lower_case_table_names=1; db/schema.sql and db/seed.sql loaded the first time), the stand-in
# for the outside web sites (stubs/outside) on 127.0.0.1:8099, and the application with
# `mvn jetty:run` on http://localhost:8080, its outgoing HTTP sent to that stand-in as its proxy.
set -e
cd "$(dirname "$0")"
command -v mariadbd >/dev/null || { apt-get update -q && apt-get install -y mariadb-server; }
DB="$PWD/.db"
mkdir -p "$DB"
OPTS=(--no-defaults --datadir="$DB/data" --lower-case-table-names=1 --user="$(whoami)")
if [ ! -d "$DB/data/mysql" ]; then
	mariadb-install-db "${OPTS[@]}" --auth-root-authentication-method=normal >"$DB/install.log"
	FIRST=1
fi
mariadbd "${OPTS[@]}" --socket="$DB/mysql.sock" --port=3306 --bind-address=127.0.0.1 \
	--pid-file="$DB/mariadb.pid" --log-error="$DB/error.log" --character-set-server=utf8mb4 &
until mariadb-admin --socket="$DB/mysql.sock" -uroot ping >/dev/null 2>&1; do sleep 1; done
if [ -n "$FIRST" ]; then
	mariadb --socket="$DB/mysql.sock" -uroot -e "CREATE DATABASE gallavio CHARACTER SET utf8mb4;
		CREATE USER 'gallavio'@'localhost' IDENTIFIED BY 'gallavio';
		CREATE USER 'gallavio'@'127.0.0.1' IDENTIFIED BY 'gallavio';
		GRANT ALL ON gallavio.* TO 'gallavio'@'localhost';
		GRANT ALL ON gallavio.* TO 'gallavio'@'127.0.0.1';"
	cat db/schema.sql db/seed.sql | mariadb --socket="$DB/mysql.sock" -uroot --default-character-set=utf8mb4 gallavio
fi
java stubs/outside/OutsideSites.java 8099 stubs/outside &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
mvn -B jetty:run -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8099
