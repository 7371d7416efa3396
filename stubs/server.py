#!/usr/bin/env python3
"""Stand-in for the gallery site, which can't be had here: serves a folder (default stubs/site)
on 127.0.0.1:80, answering GET and POST alike with the file at the request's path.
Usage: python3 stubs/server.py [folder]"""
import functools
import http.server
import os
import sys


class Handler(http.server.SimpleHTTPRequestHandler):
    do_POST = http.server.SimpleHTTPRequestHandler.do_GET


folder = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'site')
server = http.server.ThreadingHTTPServer(('127.0.0.1', 80), functools.partial(Handler, directory=folder))
server.serve_forever()
