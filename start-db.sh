#!/usr/bin/env bash
# Local MariaDB standing in for the production MySQL server: installs Debian's
# mariadb-server when missing, starts it on loopback with lower_case_table_names=1,
# creates the database aheevaccs and its user, and loads the schema.
# A server already running is left as it is.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	nohup mariadbd --user=mysql --bind-address=127.0.0.1 --port=3306 --lower-case-table-names=1 >/tmp/mariadbd.log 2>&1 &
	for i in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS aheevaccs;
	CREATE USER IF NOT EXISTS 'aheeva'@'%' IDENTIFIED BY 'aheeva';
	GRANT ALL ON aheevaccs.* TO 'aheeva'@'%';"
mariadb aheevaccs < src/main/resources/schema.sql
mariadb -N -e "SELECT CONCAT('MariaDB up, lower_case_table_names=', @@lower_case_table_names)"
