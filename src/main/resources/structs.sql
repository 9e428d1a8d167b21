CREATE TYPE address_objtyp AS (street VARCHAR, city VARCHAR, state VARCHAR);

CREATE FUNCTION address_objtyp(VARCHAR, VARCHAR, VARCHAR) RETURNS address_objtyp
    AS 'SELECT ROW($1, $2, $3)::address_objtyp' LANGUAGE SQL;

CREATE TABLE employees (
    id NUMERIC PRIMARY KEY,
    first_name VARCHAR,
    last_name VARCHAR,
    address address_objtyp NOT NULL
);

CREATE SEQUENCE employees_seq;
