#!/usr/bin/env python3
"""Stand-in for the IPTV provider's login service (not to be had here): answers every POST with
{"status": "INACTIVE"}, a status other than ACTIVE, so it always refuses the login. It prints each
request's form fields. Usage: python3 stubs/login_server.py [port] (default 8099)."""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        print("login request:", {k: v[0] for k, v in parse_qs(body).items()}, flush=True)
        answer = json.dumps({"status": "INACTIVE"}).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8099
    print("login stand-in on http://127.0.0.1:%d/" % port, flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
